// Stand-in for Minecraft 1.21.1 (host): the local difficulty handed to a spawn (unused by the stand-in world).
package net.minecraft.world;

public class DifficultyInstance {
}
