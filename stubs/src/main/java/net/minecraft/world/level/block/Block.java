// Stand-in for Minecraft's Block: a kind of block with its tag, item and default state.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block {
    /** Flags for Level.setBlock: notify neighbours and send the change to clients. */
    public static final int UPDATE_ALL = 3;

    /** The one block tag this stand-in block carries, or null. */
    public final TagKey<Block> tag;
    private final Item item;
    private final BlockState defaultState;

    public Block(String name, TagKey<Block> tag, IntegerProperty... properties) {
        this.tag = tag;
        this.item = new Item(name, 0, null);
        Map<IntegerProperty, Integer> values = new HashMap<>();
        for (IntegerProperty property : properties) values.put(property, property.min());
        this.defaultState = new BlockState(this, values);
    }

    public Item asItem() { return item; }
    public BlockState defaultBlockState() { return defaultState; }

    @Override
    public String toString() {
        return item.toString();
    }
}
