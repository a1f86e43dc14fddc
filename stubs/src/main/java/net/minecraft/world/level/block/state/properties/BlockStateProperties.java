// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    /** A leaf's distance to the nearest log; at 7 it decays. */
    public static final IntegerProperty DISTANCE = new IntegerProperty("distance", 1, 7);

    private BlockStateProperties() {
    }
}
