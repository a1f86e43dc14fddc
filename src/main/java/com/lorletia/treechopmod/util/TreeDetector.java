/*
 * Collects the log blocks of a tree with a breadth-first flood, and rejects results that have no
 * nearby leaves or that contain stripped logs. findWholeTree first walks down to the lowest log,
 * can require the start to be that base, and then runs scanTree with a clamped radius. Callers get
 * the logs sorted bottom-up and cut to the configured maximum. Each call builds its own scan
 * state, so the single shared instance carries nothing between calls.
 */
package com.lorletia.treechopmod.util;

import com.lorletia.treechopmod.config.Config;
import com.lorletia.treechopmod.config.ConfigLimits;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class TreeDetector {
    private static final TreeDetector INSTANCE = new TreeDetector();

    // Neighbour offsets: same layer, one layer up, and straight down
    private static final int[][] NEIGHBOUR_OFFSETS = {
            {1, 0, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1},
            {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1},
            {1, 1, 0}, {-1, 1, 0}, {0, 1, 1}, {0, 1, -1},
            {1, 1, 1}, {-1, 1, 1}, {1, 1, -1}, {-1, 1, -1},
            {0, 1, 0}, {0, -1, 0},
    };

    private TreeDetector() {
    }

    public static TreeDetector getInstance() {
        return INSTANCE;
    }

    /**
     * Returns an empty list on null input, when the base rule fails, when no leaves were seen, or
     * when any found log is stripped.
     */
    public List<BlockPos> findWholeTree(Level world, BlockPos startPos) {
        if (world == null || startPos == null) return Collections.emptyList();

        BlockPos base = findBase(world, startPos);
        // With the base rule on, breaking a log that sits on another log yields nothing: a start
        // at Y 66 over logs at 65 and 64 has its base at 64.
        if (Config.isRequireBaseBreak() && !startPos.equals(base)) {
            return Collections.emptyList();
        }

        BlockPos origin = Config.isRequireBaseBreak() ? base : startPos;
        ScanOptions opts = new ScanOptions(Config.getMaxRadius());
        ScanResult result = scanTree(world, origin, opts);

        if (!result.leavesDetected) return Collections.emptyList();
        for (BlockPos p : result.logs) if (isStrippedLog(world.getBlockState(p))) return Collections.emptyList();

        List<BlockPos> sortedLogs = new ArrayList<>(result.logs);
        sortedLogs.sort(Comparator.comparingInt(Vec3i::getY));
        // Truncating the Y-sorted list keeps the lowest logs: with a maximum of 3 and logs at Y 64
        // to 67, the log at 67 is dropped.
        return sortedLogs.size() > Config.getMaxLogs() ? sortedLogs.subList(0, Config.getMaxLogs()) : sortedLogs;
    }

    private ScanResult scanTree(Level world, BlockPos start, ScanOptions opts) {
        LongOpenHashSet visited = new LongOpenHashSet();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        List<BlockPos> logs = new ArrayList<>();
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();

        queue.add(start);
        visited.add(start.asLong());

        // The limit counts logs, not visited positions, so many non-log neighbours can still be
        // queued.
        while (!queue.isEmpty() && logs.size() < ConfigLimits.MAX_SCAN_LIMIT) {
            BlockPos current = queue.poll();
            BlockState state = world.getBlockState(current);

            // Non-log positions are marked visited but never expanded, so the flood travels only
            // through logs, and a non-log start gives no logs.
            if (!state.is(BlockTags.LOGS)) continue;

            logs.add(current);

            // The 3x3x3 leaf probe stops at the first leaf and is skipped for all later logs.
            if (!opts.leavesDetected) {
                outer:
                for (int x = -1; x <= 1; x++)
                    for (int y = -1; y <= 1; y++)
                        for (int z = -1; z <= 1; z++) {
                            m.set(current.getX() + x, current.getY() + y, current.getZ() + z);
                            if (world.getBlockState(m).is(BlockTags.LEAVES)) {
                                opts.leavesDetected = true;
                                break outer;
                            }
                        }
            }

            for (int[] off : NEIGHBOUR_OFFSETS) {
                int nx = current.getX() + off[0];
                int ny = current.getY() + off[1];
                int nz = current.getZ() + off[2];
                // Uses Chebyshev distance from the scan origin: with radius 2, a neighbour 3
                // blocks east is skipped even if it is a log.
                if (opts.maxRadius > 0) {
                    int dx = Math.abs(nx - start.getX());
                    int dy = Math.abs(ny - start.getY());
                    int dz = Math.abs(nz - start.getZ());
                    if (Math.max(dx, Math.max(dy, dz)) > opts.maxRadius) continue;
                }
                m.set(nx, ny, nz);
                long key = m.asLong();
                // visited.add is true only for a new key, and immutable() is needed because m is
                // overwritten for the next offset.
                if (visited.add(key)) queue.add(m.immutable());
            }
        }

        return new ScanResult(Collections.unmodifiableList(logs), opts.leavesDetected);
    }

    private BlockPos findBase(Level world, BlockPos startPos) {
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        m.set(startPos.getX(), startPos.getY(), startPos.getZ());

        // The walk stops at the world's minimum Y.
        while (m.getY() > world.getMinY()) {
            BlockPos below = m.below();
            if (!world.getBlockState(below).is(BlockTags.LOGS)) break;
            m.set(below);
        }

        return m.immutable();
    }

    private static class ScanOptions {
        final int maxRadius;
        boolean leavesDetected;
        /**
         * Clamps the configured radius into the ConfigLimits range.
         */
        ScanOptions(int maxRadius) { this.maxRadius = Math.max(ConfigLimits.RADIUS_MIN, Math.min(ConfigLimits.RADIUS_MAX, maxRadius)); }
    }

    public record ScanResult(List<BlockPos> logs, boolean leavesDetected) {
    }

    private static boolean isStrippedLog(BlockState state) {
        // Matches any block whose registry path contains "stripped", whatever its namespace.
        return BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath().contains("stripped");
    }
}
