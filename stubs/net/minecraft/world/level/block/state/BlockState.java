// Stand-in for Minecraft 1.21.1 (host): a placed block's state (the block alone: no properties).
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean is(TagKey<Block> tag) {
        return getBlock.isIn(tag);
    }

    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }
}
