package com.lorletia.treechopmod.util;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Поиск блоков дерева.
 */
public interface TreeScanner {

    /**
     * Возвращает блоки всего дерева, начиная со startPos.
     */
    List<BlockPos> findWholeTree(Level level, BlockPos startPos);

    /**
     * Возвращает блоки бревён дерева, начиная со startPos.
     */
    List<BlockPos> findTree(Level level, BlockPos startPos);

    /**
     * Проверяет наличие листвы рядом хотя бы с одним блоком бревна.
     */
    boolean hasLeavesNearby(Level level, List<BlockPos> logPositions);
}
