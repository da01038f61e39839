// Stand-in for Minecraft 1.21.1 (host): the game's particles the mod sends, as constants.
package net.minecraft.core.particles;

/**
 * Plain named records here; the game's are registered particle types.
 */
public class ParticleTypes {
    public static final ParticleOptions TOTEM_OF_UNDYING = new ParticleOptions("totem_of_undying");
    public static final ParticleOptions INSTANT_EFFECT = new ParticleOptions("instant_effect");
    public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
    public static final ParticleOptions LARGE_SMOKE = new ParticleOptions("large_smoke");
    public static final ParticleOptions CRIT = new ParticleOptions("crit");
    public static final ParticleOptions CLOUD = new ParticleOptions("cloud");
}
