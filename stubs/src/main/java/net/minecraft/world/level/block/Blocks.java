// Stand-in for Minecraft's Blocks: the few blocks that the mod's trees need, registered by name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public final class Blocks {
    public static final Block AIR = register("air", null);
    public static final Block DIRT = register("dirt", null);
    /**
     * Logs have no axis property here, unlike Minecraft's.
     */
    public static final Block OAK_LOG = register("oak_log", BlockTags.LOGS);
    public static final Block OAK_WOOD = register("oak_wood", BlockTags.LOGS);
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", BlockTags.LOGS);
    /**
     * Leaves start at distance 1 here, where Minecraft's default is 7, and carry no persistent or
     * waterlogged property.
     */
    public static final Block OAK_LEAVES = register("oak_leaves", BlockTags.LEAVES, BlockStateProperties.DISTANCE);
    public static final Block OAK_SAPLING = register("oak_sapling", null);
    public static final Block DARK_OAK_LOG = register("dark_oak_log", BlockTags.LOGS);
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", BlockTags.LEAVES, BlockStateProperties.DISTANCE);
    public static final Block DARK_OAK_SAPLING = register("dark_oak_sapling", null);
    public static final Block MANGROVE_LOG = register("mangrove_log", BlockTags.LOGS);
    public static final Block MANGROVE_LEAVES = register("mangrove_leaves", BlockTags.LEAVES, BlockStateProperties.DISTANCE);
    public static final Block MANGROVE_PROPAGULE = register("mangrove_propagule", null);

    private Blocks() {
    }

    private static Block register(String name, TagKey<Block> tag, IntegerProperty... properties) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), new Block(name, tag, properties));
    }
}
