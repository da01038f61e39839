// Stand-in for Minecraft 1.21.1 (host): the usual damage sources.
package net.minecraft.world.damagesource;

public class DamageSources {
    /**
     * Each call builds a new source, where the game hands out cached ones.
     */
    public DamageSource generic() {
        return new DamageSource(DamageTypes.GENERIC);
    }

    public DamageSource genericKill() {
        return new DamageSource(DamageTypes.GENERIC_KILL);
    }

    public DamageSource playerAttack() {
        return new DamageSource(DamageTypes.PLAYER_ATTACK);
    }
}
