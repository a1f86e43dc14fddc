package com.lorletia.treechopmod.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;

/**
 * Обёртка над AxeItem — реализация {@link ToolChecker}.
 * Singleton — использование только через {@link #getInstance()}.
 */
public final class AxeToolChecker implements ToolChecker {

    private static final AxeToolChecker INSTANCE = new AxeToolChecker();

    private AxeToolChecker() {}

    public static AxeToolChecker getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isHoldingAxe(Player player) {
        // Only the main hand is checked: an axe in the off hand gives false, while any AxeItem
        // subclass gives true.
        return player.getMainHandItem().getItem() instanceof AxeItem;
    }
}
