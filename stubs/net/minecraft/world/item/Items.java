// Stand-in for Minecraft 1.21.1 (host): a handful of the game's items: the bot's fuels, tools and block items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    /**
     * Air is a plain block item here, where the game has its own air item class.
     */
    public static final Item AIR = block(Blocks.AIR);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item BIRCH_LOG = block(Blocks.BIRCH_LOG);
    public static final Item CHEST = block(Blocks.CHEST);
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item CHARCOAL = register("charcoal", new Item(new Item.Properties()));
    public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item QUARTZ = register("quartz", new Item(new Item.Properties()));
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    /**
     * Tools carry no tier, durability or attack values here; only their stack size of one matches
     * the game.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(new Item.Properties()));
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(new Item.Properties()));

    private static Item block(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
