// Stand-in for Minecraft 1.21.1 (host): a status effect given to an entity.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> getEffect, int getDuration, int getAmplifier, boolean isAmbient,
                                boolean isVisible) {
}
