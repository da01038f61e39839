// Stand-in for Minecraft 1.21.1 (host): a player's inventory: 36 slots (0-8 the hotbar), armor, and the off hand (40).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int SLOT_OFFHAND = 40;
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        super(41);
        this.player = player;
    }

    public ItemStack getSelected() {
        return getItem(selected);
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }
}
