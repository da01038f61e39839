// Stand-in for Minecraft 1.21.1 (host): a cause of damage.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public record DamageSource(ResourceKey<DamageType> type) {
    public boolean is(ResourceKey<DamageType> key) {
        return type.equals(key);
    }
}
