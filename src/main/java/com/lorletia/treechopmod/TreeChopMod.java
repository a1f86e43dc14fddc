/*
 * Sets the mod up on initialisation: it loads the config, registers the tick-based breaker and
 * listens before every block break. When an eligible player breaks a log, it finds the whole tree
 * and hands every other log to ChunkedTreeBreaker. The handler always returns true, so the clicked
 * log itself breaks normally in every case.
 */
package com.lorletia.treechopmod;

import com.lorletia.treechopmod.config.Config;
import com.lorletia.treechopmod.config.ConfigLimits;
import com.lorletia.treechopmod.util.ToolHelper;
import com.lorletia.treechopmod.util.TreeDetector;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;

public class TreeChopMod implements ModInitializer {
	private static final TreeDetector TREE_DETECTOR = TreeDetector.getInstance();

	@Override
	public void onInitialize() {
		Config.load();
		ChunkedTreeBreaker.register();

		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, entity) -> {
			if (world.isClientSide() || !state.is(BlockTags.LOGS)) {
				return true;
			}
			if (!Config.isEnabled()) return true;
			if (Config.isRequireSneak() && !player.isCrouching()) return true;
			if (Config.isRequireAxe()) {
				if (!ToolHelper.isHoldingAxe(player)) return true;
				if (Config.isToolSafety()) {
					ItemStack tool = player.getMainHandItem();
					// A tool close to breaking stops the tree chop but still lets that single log
					// break.
					if (!tool.isEmpty() && tool.getDamageValue() >= tool.getMaxDamage() - ConfigLimits.TOOL_SAFETY_MARGIN) return true;
				}
			}

			List<BlockPos> logs = TREE_DETECTOR.findWholeTree(world, pos);
			// A lone log, or an empty detection result, is left to the normal break.
			if (logs.size() <= 1) return true;

			List<BlockPos> logsToChop = new ArrayList<>(logs.size() - 1);
			for (BlockPos log : logs) {
				if (!log.equals(pos)) logsToChop.add(log);
			}
			if (!logsToChop.isEmpty() && player instanceof ServerPlayer sp) {
				ChunkedTreeBreaker.submit(world, sp, pos, logsToChop);
			}
			return true;
		});
	}
}
