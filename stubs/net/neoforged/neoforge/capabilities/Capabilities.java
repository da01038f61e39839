// Stand-in for NeoForge 21.1 (host loader): the block capabilities the mod uses.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.items.IItemHandler;

public class Capabilities {
    public static class ItemHandler {
        public static final BlockCapability<IItemHandler, Direction> BLOCK =
                new BlockCapability<>(ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler"));
    }
}
