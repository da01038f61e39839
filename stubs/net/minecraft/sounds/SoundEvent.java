// Stand-in for Minecraft 1.21.1 (host): a sound; the stand-in world plays none.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
