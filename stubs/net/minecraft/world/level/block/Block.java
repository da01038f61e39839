// Stand-in for Minecraft 1.21.1 (host): a block kind with its tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tags are fixed when a block is built, while the game's block tags come from data packs and can
 * change on reload.
 */
public class Block implements ItemLike {
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    public Block(Set<TagKey<Block>> tags) {
        this.tags = tags;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public String getDescriptionId() {
        var id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }
}
