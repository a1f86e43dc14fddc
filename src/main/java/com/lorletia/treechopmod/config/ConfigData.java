/*
 * Mutable holder for the nine settings, starting from the ConfigLimits defaults and exposed
 * through ConfigProvider. The three integer settings are clamped in their setters, while the
 * booleans are stored as given. reset() writes every field back to its default, and save() hands
 * persistence off to ConfigManager.save() instead of writing anything itself.
 */
package com.lorletia.treechopmod.config;

/**
 * Data class holding all configuration values.
 * <p>
 * Implements {@link ConfigProvider} to provide type-safe access to configuration.
 * Validation is built into setters to ensure values stay within valid ranges.
 * </p>
 */
public class ConfigData implements ConfigProvider {

    // ==================== Fields ====================

    // General
    private boolean enabled = ConfigLimits.DEFAULT_ENABLED;
    /**
     * Field initializers do not pass through the clamping setters, so these defaults stay in range
     * only because ConfigLimits keeps them inside the limits, for example 256 within 1 to 512.
     */
    private int maxLogs = ConfigLimits.DEFAULT_LOGS;
    private int blocksPerTick = ConfigLimits.DEFAULT_SPEED;

    // Rules
    private boolean requireBaseBreak = ConfigLimits.DEFAULT_REQUIRE_BASE_BREAK;
    private int maxRadius = ConfigLimits.DEFAULT_RADIUS;
    private boolean requireAxe = ConfigLimits.DEFAULT_REQUIRE_AXE;
    private boolean toolSafety = ConfigLimits.DEFAULT_TOOL_SAFETY;

    // Extras
    private boolean autoReplant = ConfigLimits.DEFAULT_AUTO_REPLANT;
    private boolean requireSneak = ConfigLimits.DEFAULT_REQUIRE_SNEAK;

    // ==================== Getters ====================

    @Override public boolean isEnabled() { return enabled; }
    @Override public int getMaxLogs() { return maxLogs; }
    @Override public int getBlocksPerTick() { return blocksPerTick; }
    @Override public boolean isRequireBaseBreak() { return requireBaseBreak; }
    @Override public int getMaxRadius() { return maxRadius; }
    @Override public boolean isRequireAxe() { return requireAxe; }
    @Override public boolean isToolSafety() { return toolSafety; }
    @Override public boolean isAutoReplant() { return autoReplant; }
    @Override public boolean isRequireSneak() { return requireSneak; }

    // ==================== Setters (with validation) ====================

    @Override public void setEnabled(boolean value) { this.enabled = value; }

    @Override
    public void setMaxLogs(int value) {
        // min caps the top and max raises the bottom: 600 becomes 512, 0 or -5 becomes 1, and 300
        // is kept as is.
        this.maxLogs = Math.max(ConfigLimits.LOGS_MIN, Math.min(ConfigLimits.LOGS_MAX, value));
    }

    @Override
    public void setBlocksPerTick(int value) {
        // Clamped to 1 to 20 the same way, so 25 becomes 20 and 0 becomes 1.
        this.blocksPerTick = Math.max(ConfigLimits.SPEED_MIN, Math.min(ConfigLimits.SPEED_MAX, value));
    }

    @Override public void setRequireBaseBreak(boolean value) { this.requireBaseBreak = value; }

    @Override
    public void setMaxRadius(int value) {
        // Clamped to 1 to 128, so 200 becomes 128 and -3 becomes 1.
        this.maxRadius = Math.max(ConfigLimits.RADIUS_MIN, Math.min(ConfigLimits.RADIUS_MAX, value));
    }

    @Override public void setRequireAxe(boolean value) { this.requireAxe = value; }
    @Override public void setToolSafety(boolean value) { this.toolSafety = value; }
    @Override public void setAutoReplant(boolean value) { this.autoReplant = value; }
    @Override public void setRequireSneak(boolean value) { this.requireSneak = value; }

    // ==================== Reset ====================

    @Override
    public void reset() {
        // Assigns the fields directly, bypassing the setters, and does not save; Config.reset()
        // calls save() afterwards.
        enabled = ConfigLimits.DEFAULT_ENABLED;
        maxLogs = ConfigLimits.DEFAULT_LOGS;
        blocksPerTick = ConfigLimits.DEFAULT_SPEED;
        requireBaseBreak = ConfigLimits.DEFAULT_REQUIRE_BASE_BREAK;
        maxRadius = ConfigLimits.DEFAULT_RADIUS;
        requireAxe = ConfigLimits.DEFAULT_REQUIRE_AXE;
        toolSafety = ConfigLimits.DEFAULT_TOOL_SAFETY;
        autoReplant = ConfigLimits.DEFAULT_AUTO_REPLANT;
        requireSneak = ConfigLimits.DEFAULT_REQUIRE_SNEAK;
    }

    // ==================== Save ====================

    @Override
    public void save() {
        // Nothing is written from this object directly; ConfigManager decides what is persisted.
        ConfigManager.save();
    }
}
