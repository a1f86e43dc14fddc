package com.lorletia.treechopmod.config;

/**
 * Centralized configuration constants and limits.
 */
public class ConfigLimits {

    // ==================== Configurable Limits ====================

    /** Maximum horizontal radius for tree scanning. */
    public static final int RADIUS_MIN = 1;
    /**
     * The screen's radius slider hard-codes 127 as RADIUS_MAX - RADIUS_MIN. Changing either bound
     * means updating that divisor and multiplier.
     */
    public static final int RADIUS_MAX = 128;

    /** Maximum number of logs to chop in a single tree. */
    public static final int LOGS_MIN = 1;
    /**
     * The logs slider hard-codes 511 as LOGS_MAX - LOGS_MIN. Keep the two in step.
     */
    public static final int LOGS_MAX = 512;

    /** Blocks broken per tick. */
    public static final int SPEED_MIN = 1;
    /**
     * The speed slider hard-codes 19 as SPEED_MAX - SPEED_MIN. Keep the two in step.
     */
    public static final int SPEED_MAX = 20;

    // ==================== Default Values ====================

    public static final int DEFAULT_RADIUS = 48;
    /**
     * Defaults must sit inside their MIN..MAX ranges, because ConfigData's initializers and
     * reset() assign them without clamping.
     */
    public static final int DEFAULT_LOGS = 256;
    public static final int DEFAULT_SPEED = 15;

    public static final boolean DEFAULT_ENABLED = true;
    public static final boolean DEFAULT_TOOL_SAFETY = true;
    public static final boolean DEFAULT_REQUIRE_BASE_BREAK = true;
    public static final boolean DEFAULT_REQUIRE_AXE = true;
    public static final boolean DEFAULT_AUTO_REPLANT = true;
    public static final boolean DEFAULT_REQUIRE_SNEAK = false;

    // ==================== Safety Limits (NOT configurable) ====================

    /**
     * Absolute maximum blocks to visit during a tree scan.
     */
    public static final int MAX_SCAN_LIMIT = 1024;

    /**
     * Maximum concurrent chop jobs.
     */
    public static final int MAX_CONCURRENT_JOBS = 128;

    // ==================== Leaf Decay Simulation ====================

    /**
     * Radius for leaf detection during fast-decay simulation.
     */
    public static final int LEAF_SCAN_RADIUS = 6;

    /**
     * Leaf distance set during fast-decay simulation: one past the farthest
     * a leaf can be from a log and still persist, so it decays.
     */
    public static final int LEAF_DECAY_DISTANCE = 7;

    // ==================== Tool Safety ====================

    /**
     * Durability margin to leave when tool safety is enabled.
     */
    public static final int TOOL_SAFETY_MARGIN = 1;

    // ==================== Private Constructor ====================

    private ConfigLimits() {
        // Prevent instantiation
    }
}
