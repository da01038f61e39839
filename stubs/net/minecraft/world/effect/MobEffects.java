// Stand-in for Minecraft 1.21.1 (host): the status effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect("regeneration"));
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = Holder.direct(new MobEffect("resistance"));
}
