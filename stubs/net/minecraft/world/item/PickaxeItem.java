// Stand-in for Minecraft 1.21.1 (host): a pickaxe.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    public PickaxeItem(Properties properties) {
        super(properties.stacksTo(1));
    }
}
