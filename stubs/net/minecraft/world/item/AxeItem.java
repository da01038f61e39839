// Stand-in for Minecraft 1.21.1 (host): an axe.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(Properties properties) {
        super(properties.stacksTo(1));
    }
}
