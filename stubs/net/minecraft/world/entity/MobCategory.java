// Stand-in for Minecraft 1.21.1 (host): a spawn category.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE
}
