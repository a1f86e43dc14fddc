/*
 * Breaks the logs of a detected tree a few at a time across server ticks rather than in one go.
 * submit queues a ChopJob holding the pending log positions, and the handler that register
 * attaches runs at the end of every server tick. On each tick it lets every job break up to the
 * configured per-tick count using the player's held tool, and it drops jobs whose player is gone
 * or now in another level. When a job's queue empties, finish sets the distance property on leaves
 * around the logs actually broken and, if enabled, replants saplings at the tree base from the
 * player's inventory.
 */
package com.lorletia.treechopmod;

import com.lorletia.treechopmod.config.Config;
import com.lorletia.treechopmod.config.ConfigLimits;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class ChunkedTreeBreaker {

    /**
     * The concurrent queue's iterator tolerates additions during iteration, so the tick loop can
     * remove finished jobs through it while submit may still add new ones.
     */
    private static final ConcurrentLinkedQueue<ChopJob> JOBS = new ConcurrentLinkedQueue<>();
    /**
     * Keeps register from attaching a second tick handler if it is called again.
     */
    private static boolean registered = false;

    public static void register() {
        if (registered) return;
        registered = true;
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            Iterator<ChopJob> it = JOBS.iterator();
            while (it.hasNext()) {
                ChopJob job = it.next();
                Player p = job.playerRef.get();
                // A job removed here is dropped without running finish, so no leaf decay or
                // replanting happens. This covers a player object that has been collected and a
                // player who is now in a different level from the job's world.
                if (p == null || !p.level().equals(job.world)) {
                    it.remove();
                    continue;
                }
                job.tick(p);
                // finish runs exactly once, on the tick the queue empties. This includes a queue
                // cleared by the tool-safety check in tick, so logs broken before the stop still
                // get leaf decay and replanting.
                if (job.isDone()) {
                    finish(job);
                    it.remove();
                }
            }
        });
    }

    public static void submit(Level world, ServerPlayer player,
                              BlockPos brokenPos, List<BlockPos> logs) {
        // Submissions over the cap are dropped without notice. Note that size() on this queue
        // walks every element.
        if (JOBS.size() < ConfigLimits.MAX_CONCURRENT_JOBS) {
            JOBS.add(new ChopJob(world, new WeakReference<>(player), brokenPos, logs));
        }
    }

    /**
     * Leaf decay only looks at logs this job actually broke. Replanting is skipped when the job
     * was created with an empty log list and so has no log type.
     */
    private static void finish(ChopJob job) {
        if (!job.brokenPositions.isEmpty()) {
            accelerateLeafDecay(job.world, job.brokenPositions);
        }
        if (Config.isAutoReplant() && job.logType != null) {
            autoReplant(job);
        }
    }

    // ── Auto-replant ────────────────────────────────────────────────────────

    private static void autoReplant(ChopJob job) {
        // Planting is all-or-nothing on sapling count: outside creative (instabuild), nothing is
        // planted unless the inventory holds at least one sapling per base position. Base
        // positions that fail the air or ground check below are skipped, so fewer saplings than
        // counted may be used.
        Player player = job.playerRef.get();
        if (player == null) return;

        // A null result means the log's registry name has no matching sapling block, so nothing is
        // planted.
        Block sapling = getSaplingForLog(job.logType);
        if (sapling == null) return;

        Set<BlockPos> basePositions = findBasePositions(job);
        if (basePositions.isEmpty()) return;

        Item saplingItem = sapling.asItem();

        int needed = basePositions.size();
        if (!player.getAbilities().instabuild) {
            int available = 0;
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (!stack.isEmpty() && stack.is(saplingItem)) {
                    available += stack.getCount();
                }
            }
            // For example, a 2x2 base needs 4 saplings, so holding 3, even spread over several
            // slots, plants none.
            if (available < needed) return;
        }

        for (BlockPos pos : basePositions) {
            // Base must be air and have non-air, non-log, non-leaf ground below
            if (!job.world.getBlockState(pos).isAir()) continue;
            BlockState below = job.world.getBlockState(pos.below());
            if (below.isAir()
                    || below.is(BlockTags.LOGS)
                    || below.is(BlockTags.LEAVES)) continue;

            // One sapling is taken from the first matching slot for each planted spot, while
            // creative players plant without using any items.
            if (!player.getAbilities().instabuild) {
                for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                    ItemStack stack = player.getInventory().getItem(i);
                    if (!stack.isEmpty() && stack.is(saplingItem)) {
                        stack.shrink(1);
                        break;
                    }
                }
            }
            // UPDATE_ALL notifies neighbours and sends the change to clients.
            job.world.setBlock(pos, sapling.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    /**
     * Returns all positions on the lowest Y layer of the broken logs.
     * When that layer has 2 or 3 positions inside a 2x2 footprint, the remaining
     * spots of the footprint are added if they are air with suitable ground below.
     * Otherwise only the base positions themselves are returned.
     */
    private static Set<BlockPos> findBasePositions(ChopJob job) {
        // Collect every log position we know about (whether chopped or the original)
        Set<BlockPos> all = new HashSet<>(job.brokenPositions);
        // The player's own broken block is not in brokenPositions, because TreeChopMod leaves it
        // out of the submitted list, so it is added here. This also guarantees that all is never
        // empty when minY is computed.
        all.add(job.originalBreakPos);

        // Lowest Y = tree base
        int minY = Integer.MAX_VALUE;
        for (BlockPos p : all) if (p.getY() < minY) minY = p.getY();

        Set<BlockPos> base = new HashSet<>();
        for (BlockPos p : all) if (p.getY() == minY) base.add(p);

        // A base of one block, or of four or more, is returned unchanged; only 2 or 3 blocks can
        // be a partial 2x2 trunk.
        if (base.size() < 2 || base.size() >= 4) return base;

        // Compute bounding box of the base positions
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        for (BlockPos p : base) {
            if (p.getX() < minX) minX = p.getX();
            if (p.getX() > maxX) maxX = p.getX();
            if (p.getZ() < minZ) minZ = p.getZ();
            if (p.getZ() > maxZ) maxZ = p.getZ();
        }

        // Footprint fits in 2x2: fill in the missing spots of the bounding box
        if (maxX - minX <= 1 && maxZ - minZ <= 1) {
            BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    m.set(x, minY, z);
                    if (base.contains(m)) continue;
                    // Only fill in the gap if it is air and there's ground below
                    BlockState below = job.world.getBlockState(m.below());
                    if (!job.world.getBlockState(m).isAir()) continue;
                    if (below.isAir() || below.is(BlockTags.LOGS)
                            || below.is(BlockTags.LEAVES)) continue;
                    // immutable() copies the mutable position, so later set calls on m cannot
                    // change entries already stored in the set.
                    base.add(m.immutable());
                }
            }
        }

        return base;
    }

    /**
     * Maps a log's registry path to "<prefix>_sapling" in the same namespace, so oak_log and
     * oak_wood both become oak_sapling, while mangrove_log maps to mangrove_propagule. A path
     * without either suffix, or a name with no registered block, yields null.
     */
    private static Block getSaplingForLog(Block logBlock) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(logBlock);
        String path = id.getPath();
        if (path.equals("mangrove_log")) {
            return BuiltInRegistries.BLOCK
                    .get(Identifier.fromNamespaceAndPath(id.getNamespace(), "mangrove_propagule"))
                    .map(ref -> ref.value())
                    .orElse(null);
        }
        String saplingPath;
        if (path.endsWith("_log")) {
            saplingPath = path.substring(0, path.length() - "_log".length()) + "_sapling";
        } else if (path.endsWith("_wood")) {
            saplingPath = path.substring(0, path.length() - "_wood".length()) + "_sapling";
        } else {
            return null;
        }
        return BuiltInRegistries.BLOCK
                .get(Identifier.fromNamespaceAndPath(id.getNamespace(), saplingPath))
                .map(ref -> ref.value())
                .orElse(null);
    }

    // ── Leaf decay ──────────────────────────────────────────────────────────

    private static void accelerateLeafDecay(Level world, List<BlockPos> brokenLogs) {
        // visited is shared across all broken logs, so where the spheres around neighbouring logs
        // overlap, each position is read and updated only once. Positions are packed into longs
        // with asLong for the set.
        LongOpenHashSet visited = new LongOpenHashSet();
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (BlockPos log : brokenLogs) {
            for (int dx = -ConfigLimits.LEAF_SCAN_RADIUS; dx <= ConfigLimits.LEAF_SCAN_RADIUS; dx++) {
                for (int dy = -ConfigLimits.LEAF_SCAN_RADIUS; dy <= ConfigLimits.LEAF_SCAN_RADIUS; dy++) {
                    for (int dz = -ConfigLimits.LEAF_SCAN_RADIUS; dz <= ConfigLimits.LEAF_SCAN_RADIUS; dz++) {
                        // Keeps only offsets inside a sphere of radius LEAF_SCAN_RADIUS. With a
                        // radius of 2, for instance, (2,0,0) has a squared length of 4 and passes,
                        // while (1,1,2) has 6 and is skipped.
                        if (dx*dx + dy*dy + dz*dz > ConfigLimits.LEAF_SCAN_RADIUS * ConfigLimits.LEAF_SCAN_RADIUS) continue;
                        m.set(log.getX() + dx, log.getY() + dy, log.getZ() + dz);
                        long key = m.asLong();
                        if (!visited.add(key)) continue;
                        BlockState state = world.getBlockState(m);
                        // Leaves without a DISTANCE property are left alone. The rest get DISTANCE
                        // set to LEAF_DECAY_DISTANCE with a full block update.
                        if (state.is(BlockTags.LEAVES) && state.hasProperty(BlockStateProperties.DISTANCE)) {
                            world.setBlock(m, state.setValue(BlockStateProperties.DISTANCE, ConfigLimits.LEAF_DECAY_DISTANCE), Block.UPDATE_ALL);
                        }
                    }
                }
            }
        }
    }

    // ── ChopJob ─────────────────────────────────────────────────────────────

    private static class ChopJob {
        final Level world;
        final WeakReference<Player> playerRef;
        /**
         * Positions are consumed from the front, in the order the caller's list gave them.
         */
        final ArrayDeque<BlockPos> pending;
        final BlockPos originalBreakPos;
        /**
         * Records only the logs this job actually destroyed, and finish uses them for leaf decay
         * and base detection.
         */
        final List<BlockPos> brokenPositions = new ArrayList<>();
        final Block logType;

        ChopJob(Level world, WeakReference<Player> playerRef,
                BlockPos brokenPos, List<BlockPos> logs) {
            this.world = world;
            this.playerRef = playerRef;
            this.originalBreakPos = brokenPos;
            this.pending = new ArrayDeque<>(logs);
            // The type comes from the block at the first listed log when the job is created; it is
            // null for an empty list, and then no replanting happens.
            this.logType = logs.isEmpty() ? null : world.getBlockState(logs.getFirst()).getBlock();
        }

        /**
         * Breaks at most the configured blocks-per-tick. Because the budget is decremented in the
         * loop condition, positions that no longer hold a log still use up budget. For example,
         * with a budget of 3 and 5 pending positions, 3 are polled this tick and 2 remain.
         */
        void tick(Player player) {
            if (world.isClientSide()) return;
            int budget = Config.getBlocksPerTick();
            while (!pending.isEmpty() && budget-- > 0) {
                BlockPos pos = pending.poll();
                BlockState state = world.getBlockState(pos);
                if (!state.is(BlockTags.LOGS)) continue;

                ItemStack tool = player.getMainHandItem();
                // The held item is checked again before each log, since the player may switch
                // items mid-chop. With both axe and tool safety enabled, an empty hand or an item
                // within TOOL_SAFETY_MARGIN of its maximum damage clears the queue, which ends the
                // job.
                if (Config.isRequireAxe() && Config.isToolSafety()
                        && (tool.isEmpty() || tool.getDamageValue() >= tool.getMaxDamage() - ConfigLimits.TOOL_SAFETY_MARGIN)) {
                    pending.clear();
                    return;
                }

                // Drops are produced only for players who are not in creative, and the player is
                // passed as the entity doing the breaking.
                world.destroyBlock(pos, !player.getAbilities().instabuild, player);

                // One point of durability is spent per broken log, but only when both axe and tool
                // safety are enabled.
                if (Config.isRequireAxe() && Config.isToolSafety()
                        && player instanceof ServerPlayer sp) {
                    tool.hurtAndBreak(1, sp, EquipmentSlot.MAINHAND);
                }

                brokenPositions.add(pos);
            }
        }

        boolean isDone() { return pending.isEmpty(); }
    }
}
