// Stand-in for Minecraft's ServerPlayer, with the game's own way of breaking a block.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level) {
        super(level);
    }

    /**
     * The game's break: Fabric API's BEFORE listeners may cancel it; else the block goes, dropping
     * outside creative, and the tool in the main hand takes one point of damage.
     */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level(), this, pos, state, null)) {
            return false;
        }
        level().destroyBlock(pos, !getAbilities().instabuild, this);
        if (!getAbilities().instabuild) getMainHandItem().hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
        return true;
    }
}
