// Stand-in for Minecraft 1.21.1 (host): fills the registries with the game's own entries before mods load.
package net.minecraft.server;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void bootStrap() {
        Blocks.AIR.defaultBlockState();
        Items.AIR.asItem();
        Attributes.MAX_HEALTH.value();
    }
}
