// Stand-in for Minecraft's BlockState: a block with the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public final class BlockState {
    private final Block block;
    private final Map<IntegerProperty, Integer> values;

    public BlockState(Block block, Map<IntegerProperty, Integer> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() { return block; }

    public boolean is(TagKey<Block> tag) {
        // One tag per block here; Minecraft's blocks can be in many tags.
        return tag.equals(block.tag);
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean hasProperty(IntegerProperty property) {
        return values.containsKey(property);
    }

    public int getValue(IntegerProperty property) {
        // A missing property throws NullPointerException here, not Minecraft's
        // IllegalArgumentException.
        return values.get(property);
    }

    public BlockState setValue(IntegerProperty property, int value) {
        if (!hasProperty(property) || value < property.min() || value > property.max()) {
            throw new IllegalArgumentException(property + " = " + value + " on " + block);
        }
        Map<IntegerProperty, Integer> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
