/*
 * Reports whether the item in the player's main hand belongs to the vanilla axes item tag.
 */
package com.lorletia.treechopmod.util;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;

public final class ToolHelper {
    private ToolHelper() {
    }

    public static boolean isHoldingAxe(Player player) {
        return player.getMainHandItem().is(ItemTags.AXES);
    }
}
