// Stand-in for Minecraft's BlockTags. Which blocks carry a tag is given in Blocks.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /** Logs, woods and stripped logs. */
    public static final TagKey<Block> LOGS = TagKey.create("logs");
    public static final TagKey<Block> LEAVES = TagKey.create("leaves");

    private BlockTags() {
    }
}
