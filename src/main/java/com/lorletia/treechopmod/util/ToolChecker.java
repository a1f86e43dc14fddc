package com.lorletia.treechopmod.util;

import net.minecraft.world.entity.player.Player;

/**
 * Проверка, что игрок держит подходящий топор.
 */
public interface ToolChecker {
    /**
     * AxeToolChecker accepts any AxeItem held in the main hand.
     */
    boolean isHoldingAxe(Player player);
}
