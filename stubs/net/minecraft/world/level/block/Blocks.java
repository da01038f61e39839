// Stand-in for Minecraft 1.21.1 (host): a handful of the game's blocks, tagged as in the game.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone", BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block COBBLESTONE = register("cobblestone", BlockTags.MINEABLE_WITH_PICKAXE);
    /**
     * Dirt has no tags here, where the game puts it in mineable/shovel.
     */
    public static final Block DIRT = register("dirt");
    public static final Block OAK_LOG = register("oak_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block BIRCH_LOG = register("birch_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block CHEST = register("chest", BlockTags.MINEABLE_WITH_AXE);

    @SafeVarargs
    private static Block register(String name, TagKey<Block>... tags) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(Set.of(tags)));
    }
}
