/*
 * Static facade over the configuration object held by ConfigManager. Each getter fetches the
 * current provider through get() and reads one value, while each setter writes the value and then
 * calls the provider's save(), so every change is persisted straight away instead of waiting for
 * an explicit save(). load() and save() forward directly to ConfigManager, and no provider
 * reference is cached here.
 */
package com.lorletia.treechopmod.config;

/**
 * Static accessor for configuration.
 * <p>
 * Delegates to ConfigManager while providing a simple static API.
 * Setters persist the change immediately.
 * </p>
 */
public class Config {

    /**
     * Private so the class is only used through its static methods.
     */
    private Config() {}

    /**
     * Looked up on every call rather than stored in a field, so whatever ConfigManager holds at
     * that moment is used, including after load().
     */
    public static ConfigProvider get() {
        return ConfigManager.getConfig();
    }

    // ==================== Load/Save ====================

    public static void load() {
        ConfigManager.load();
    }

    public static void save() {
        ConfigManager.save();
    }

    // ==================== Getters ====================

    public static boolean isEnabled() {
        return get().isEnabled();
    }

    public static int getMaxLogs() {
        return get().getMaxLogs();
    }

    public static int getBlocksPerTick() {
        return get().getBlocksPerTick();
    }

    public static boolean isRequireBaseBreak() {
        return get().isRequireBaseBreak();
    }

    public static int getMaxRadius() {
        return get().getMaxRadius();
    }

    public static boolean isRequireAxe() {
        return get().isRequireAxe();
    }

    public static boolean isToolSafety() {
        return get().isToolSafety();
    }

    public static boolean isAutoReplant() {
        return get().isAutoReplant();
    }

    public static boolean isRequireSneak() {
        return get().isRequireSneak();
    }

    // ==================== Setters ====================

    public static void setEnabled(boolean value) {
        get().setEnabled(value);
        get().save();
    }

    /**
     * Range limits are enforced by the provider, not here; with ConfigData, for example, 1000 is
     * stored as 512 before the save runs.
     */
    public static void setMaxLogs(int value) {
        get().setMaxLogs(value);
        get().save();
    }

    public static void setBlocksPerTick(int value) {
        get().setBlocksPerTick(value);
        get().save();
    }

    public static void setRequireBaseBreak(boolean value) {
        get().setRequireBaseBreak(value);
        get().save();
    }

    public static void setMaxRadius(int value) {
        get().setMaxRadius(value);
        get().save();
    }

    public static void setRequireAxe(boolean value) {
        get().setRequireAxe(value);
        get().save();
    }

    public static void setToolSafety(boolean value) {
        get().setToolSafety(value);
        get().save();
    }

    public static void setAutoReplant(boolean value) {
        get().setAutoReplant(value);
        get().save();
    }

    /**
     * Like every setter here, this calls get() twice, once to write and once to save.
     */
    public static void setRequireSneak(boolean value) {
        get().setRequireSneak(value);
        get().save();
    }

    // ==================== Reset ====================

    public static void reset() {
        get().reset();
        get().save();
    }
}
