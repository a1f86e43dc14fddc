package com.lorletia.treechopmod.config;

/**
 * Interface defining the configuration contract.
 */
public interface ConfigProvider {

    // ==================== Getters ====================

    /** Whether the mod is enabled. */
    boolean isEnabled();

    /** Maximum number of logs to chop in one operation. */
    int getMaxLogs();

    /** Blocks-per-tick processing speed. */
    int getBlocksPerTick();

    /** Whether to require breaking the base log. */
    boolean isRequireBaseBreak();

    /** Maximum horizontal radius for tree scanning. */
    int getMaxRadius();

    /** Whether an axe is required for chopping. */
    boolean isRequireAxe();

    /** Whether to enable tool safety (prevent destroying tools). */
    boolean isToolSafety();

    /** Whether to auto-replant saplings. */
    boolean isAutoReplant();

    /** Whether crouching is required to activate TreeChop. */
    boolean isRequireSneak();

    // ==================== Setters ====================

    /** Set whether the mod is enabled. */
    void setEnabled(boolean value);

    /** Set the maximum number of logs to chop. */
    void setMaxLogs(int value);

    /** Set the blocks-per-tick processing speed. */
    void setBlocksPerTick(int value);

    /** Set whether base break is required. */
    void setRequireBaseBreak(boolean value);

    /** Set the maximum scanning radius. */
    void setMaxRadius(int value);

    /** Set whether axe is required. */
    void setRequireAxe(boolean value);

    /** Set whether tool safety is enabled. */
    void setToolSafety(boolean value);

    /** Set whether auto-replant is enabled. */
    void setAutoReplant(boolean value);

    /** Set whether sneaking is required to activate TreeChop. */
    void setRequireSneak(boolean value);

    // ==================== Reset ====================

    /** Reset all configuration values to defaults. */
    void reset();

    /** Persist changes. Called by Config static class after modifications. */
    void save();
}
