// Stand-in for Minecraft 1.21.1 (host): a saved NBT value.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;
}
