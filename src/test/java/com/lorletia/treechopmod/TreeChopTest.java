/*
 * Builds small trees in a stub world, has a survival player break a log, then ticks the server so
 * the queued chop runs. Each test then checks the logs left, drops, axe damage, leaf distance or
 * replanting. newWorld() gives each test a fresh world, a fresh player and the default settings,
 * and assertNoChain and the multi-case tests call it again between cases. The default held item is
 * an undamaged iron axe in slot 0.
 */
package com.lorletia.treechopmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorletia.treechopmod.config.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 4: a survival player breaks the bottom log of a tree on a stand-in world. */
class TreeChopTest {
    /**
     * The bottom log of every tree built here, just above the dirt layer at y 63.
     */
    private static final BlockPos BASE = new BlockPos(0, 64, 0);
    private final MinecraftServer server = new MinecraftServer();
    private Level level;
    private ServerPlayer player;

    @BeforeEach
    void newWorld() {
        TestGame.start();
        Config.reset();
        level = new Level(false);
        player = new ServerPlayer(level);
        hold(Items.IRON_AXE, 0);
    }

    /**
     * Slot 0 is the item that the tests later read back as the main hand.
     */
    private void hold(Item item, int damage) {
        ItemStack stack = new ItemStack(item, 1);
        stack.setDamageValue(damage);
        player.getInventory().setItem(0, stack);
    }

    private void give(Block sapling, int count) {
        player.getInventory().setItem(1, new ItemStack(sapling.asItem(), count));
    }

    private void set(int x, int y, int z, Block block) {
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
    }

    /** Dirt at y 63, a column of logs from y 64 at each (x, z) given, leaves around the top. */
    private void tree(Block log, Block leaves, int height, int... xz) {
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) set(x, 63, z, Blocks.DIRT);
        // For height 5 the leaves fill y 67 to 70 and overlap the top two log rows; the logs are
        // placed afterwards, so the trunk overwrites the leaves there.
        for (int x = -2; x <= 3; x++)
            for (int z = -2; z <= 3; z++)
                for (int y = 62 + height; y <= 65 + height; y++) set(x, y, z, leaves);
        for (int i = 0; i < xz.length; i += 2)
            for (int y = 64; y < 64 + height; y++) set(xz[i], y, xz[i + 1], log);
    }

    private void chop(BlockPos pos) {
        player.breakBlock(pos);
        // Twenty ticks let the queued chop finish; tests that check single ticks call
        // server.tick() by hand instead.
        for (int tick = 0; tick < 20; tick++) server.tick();
    }

    private int logsLeft() {
        int logs = 0;
        // Counts logs in a 7 by 7 column from y 64 to 79, which covers every tree built here.
        for (int x = -3; x <= 3; x++)
            for (int y = 64; y < 80; y++)
                for (int z = -3; z <= 3; z++) if (level.getBlockState(new BlockPos(x, y, z)).is(BlockTags.LOGS)) logs++;
        return logs;
    }

    private Block blockAt(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    @Test
    void breakingTheBottomLogFellsTheTreeWithDrops() {
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        set(1, 66, 0, Blocks.OAK_LOG);
        chop(BASE);
        assertEquals(0, logsLeft());
        // Five trunk logs plus the branch at (1, 66, 0) give six logs and six drops.
        assertEquals(6, level.drops.size());
        assertTrue(level.drops.stream().allMatch(item -> item == Blocks.OAK_LOG.asItem()));
    }

    @Test
    void creativeChopsWithoutDropsAndReplantsWithoutSaplings() {
        player.getAbilities().instabuild = true;
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        chop(BASE);
        assertEquals(0, logsLeft());
        assertTrue(level.drops.isEmpty());
        // No sapling was given, so the sapling here shows that creative mode replants without
        // taking one.
        assertEquals(Blocks.OAK_SAPLING, blockAt(0, 64, 0));
    }

    /** Each case in a new world: the settings or the tree that it changes, and the log broken. */
    private void assertNoChain(String why, Runnable change, BlockPos broken) {
        // Starts from a fresh world so that earlier cases and their settings don't carry over.
        newWorld();
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        change.run();
        int before = logsLeft();
        chop(broken);
        // Exactly one log fewer, the one the player broke, means that no chain ran.
        assertEquals(before - 1, logsLeft(), why);
    }

    @Test
    void noChainWhenARuleSaysNo() {
        assertNoChain("mod off", () -> Config.setEnabled(false), BASE);
        assertNoChain("standing with Require Sneak", () -> Config.setRequireSneak(true), BASE);
        assertNoChain("no axe with Require Axe", () -> hold(Items.STICK, 0), BASE);
        // With the default settings, breaking the log at y 66 instead of the base starts no chain.
        assertNoChain("not the base with Base Break Only", () -> {}, new BlockPos(0, 66, 0));
        // Clears the whole leaves box, which is y 67 to 70 for a height of 5.
        assertNoChain("no leaves", () -> {
            for (int x = -2; x <= 3; x++)
                for (int y = 67; y <= 70; y++) for (int z = -2; z <= 3; z++) set(x, y, z, Blocks.AIR);
        }, BASE);
        assertNoChain("a stripped log", () -> set(0, 66, 0, Blocks.STRIPPED_OAK_LOG), BASE);
    }

    @Test
    void rulesTurnedOffLetTheChainStart() {
        Config.setRequireSneak(true);
        // Sneaking meets Require Sneak, so the whole trunk falls.
        player.crouching = true;
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        chop(BASE);
        assertEquals(0, logsLeft());

        newWorld();
        Config.setRequireAxe(false);
        hold(Items.STICK, 0);
        Config.setRequireBaseBreak(false);
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        chop(new BlockPos(0, 66, 0));
        assertEquals(0, logsLeft());
    }

    @Test
    void chainsAtMostMaxLogsLowestFirstAtSpeedLogsATick() {
        // Max logs 5 counts the broken base. Tick 1 removes y 65 and 66, tick 2 removes y 67 and
        // 68, and then the chain stops, leaving y 69 to 71: three logs.
        Config.setMaxLogs(5);
        Config.setBlocksPerTick(2);
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 8, 0, 0);
        player.breakBlock(BASE);
        server.tick();
        assertEquals(Blocks.AIR, blockAt(0, 66, 0));
        assertEquals(Blocks.OAK_LOG, blockAt(0, 67, 0));
        server.tick();
        server.tick();
        assertEquals(Blocks.AIR, blockAt(0, 68, 0));
        assertEquals(3, logsLeft());

        newWorld();
        // A radius of 5 reaches y 69, five blocks above the base, so six logs go and the logs at y
        // 70 and 71 stay.
        Config.setMaxRadius(5);
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 8, 0, 0);
        chop(BASE);
        assertEquals(Blocks.AIR, blockAt(0, 69, 0));
        assertEquals(2, logsLeft());
    }

    @Test
    void eachChainedLogCostsTheAxeOneDurability() {
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        chop(BASE);
        // Five logs, the base included, add five damage to the undamaged axe.
        assertEquals(5, player.getMainHandItem().getDamageValue());
    }

    @Test
    void toolSafetyStopsBeforeTheAxeBreaks() {
        // An iron axe has 250 uses; from 245, four logs bring it to 249, and the chain stops with
        // one use left and one log still standing.
        hold(Items.IRON_AXE, 245);
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        chop(BASE);
        assertEquals(249, player.getMainHandItem().getDamageValue());
        assertEquals(1, logsLeft());

        newWorld();
        // At 249 no chain starts: only the base breaks, four logs stay, and the sapling is not
        // planted.
        hold(Items.IRON_AXE, 249);
        give(Blocks.OAK_SAPLING, 1);
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        chop(BASE);
        assertEquals(4, logsLeft());
        assertEquals(Blocks.AIR, blockAt(0, 64, 0));

        newWorld();
        Config.setToolSafety(false);
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        chop(BASE);
        assertEquals(0, logsLeft());
        assertEquals(1, player.getMainHandItem().getDamageValue());
    }

    @Test
    void leavesWithinSixBlocksOfTheChoppedLogsDecay() {
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        set(0, 65, 6, Blocks.OAK_LEAVES);
        set(4, 65, 5, Blocks.OAK_LEAVES);
        chop(BASE);
        // (2, 70, 2) sits in the felled tree's leaves and (0, 65, 6) is six steps from the log at
        // (0, 65, 0), so both get distance 7; (4, 65, 5) is nine steps away and keeps 1.
        assertEquals(7, level.getBlockState(new BlockPos(2, 70, 2)).getValue(BlockStateProperties.DISTANCE));
        assertEquals(7, level.getBlockState(new BlockPos(0, 65, 6)).getValue(BlockStateProperties.DISTANCE));
        assertEquals(1, level.getBlockState(new BlockPos(4, 65, 5)).getValue(BlockStateProperties.DISTANCE));
    }

    @Test
    void replantsTheSaplingOfTheLogsKindFromTheInventory() {
        give(Blocks.OAK_SAPLING, 2);
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        chop(BASE);
        assertEquals(Blocks.OAK_SAPLING, blockAt(0, 64, 0));
        // The sapling comes from slot 1, so its two saplings become one.
        assertEquals(1, player.getInventory().getItem(1).getCount());
    }

    @Test
    void replantsAPartialTwoByTwoBaseOnlyWithASaplingForEverySpot() {
        give(Blocks.DARK_OAK_SAPLING, 4);
        // Logs stand at three of the four spots of a 2 by 2 base; all four spots still get a dark
        // oak sapling, which uses all four saplings from slot 1.
        tree(Blocks.DARK_OAK_LOG, Blocks.DARK_OAK_LEAVES, 5, 0, 0, 1, 0, 1, 1);
        chop(BASE);
        for (int[] spot : new int[][] {{0, 0}, {1, 0}, {0, 1}, {1, 1}}) {
            assertEquals(Blocks.DARK_OAK_SAPLING, blockAt(spot[0], 64, spot[1]));
        }
        assertTrue(player.getInventory().getItem(1).isEmpty());

        newWorld();
        give(Blocks.DARK_OAK_SAPLING, 3);
        // Three saplings are fewer than the four spots, so nothing is planted and all three stay
        // in slot 1.
        tree(Blocks.DARK_OAK_LOG, Blocks.DARK_OAK_LEAVES, 5, 0, 0, 1, 0, 0, 1);
        chop(BASE);
        assertEquals(Blocks.AIR, blockAt(0, 64, 0));
        assertEquals(3, player.getInventory().getItem(1).getCount());
    }

    @Test
    void mangroveGetsItsPropaguleAndAutoReplantOffPlantsNothing() {
        // Mangrove logs map to the propagule rather than to a sapling.
        give(Blocks.MANGROVE_PROPAGULE, 1);
        tree(Blocks.MANGROVE_LOG, Blocks.MANGROVE_LEAVES, 5, 0, 0);
        chop(BASE);
        assertEquals(Blocks.MANGROVE_PROPAGULE, blockAt(0, 64, 0));

        newWorld();
        Config.setAutoReplant(false);
        give(Blocks.OAK_SAPLING, 1);
        tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, 5, 0, 0);
        chop(BASE);
        assertEquals(Blocks.AIR, blockAt(0, 64, 0));
    }
}
