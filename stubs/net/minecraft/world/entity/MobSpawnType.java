// Stand-in for Minecraft 1.21.1 (host): how a mob came to spawn.
package net.minecraft.world.entity;

public enum MobSpawnType {
    SPAWN_EGG,
    DISPENSER
}
