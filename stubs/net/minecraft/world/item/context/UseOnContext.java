// Stand-in for Minecraft 1.21.1 (host): a player using an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record UseOnContext(Player getPlayer, InteractionHand getHand, BlockHitResult hitResult) {
    /**
     * The level is read from the player, so a context without a player throws; the game stores the
     * level and allows a null player.
     */
    public Level getLevel() {
        return getPlayer.level();
    }

    public BlockPos getClickedPos() {
        return hitResult.getBlockPos();
    }

    public ItemStack getItemInHand() {
        return getPlayer.getItemInHand(getHand);
    }
}
