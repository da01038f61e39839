// Stand-in for Minecraft 1.21.1 (host): a particle kind; the stand-in world shows none.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
