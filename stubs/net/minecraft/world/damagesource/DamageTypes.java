// Stand-in for Minecraft 1.21.1 (host): the damage kinds the mod and the stand-in world use.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = create("generic");
    public static final ResourceKey<DamageType> GENERIC_KILL = create("generic_kill");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");

    private static ResourceKey<DamageType> create(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }
}
