// Stand-in for Minecraft 1.21.1 (host): the game's attributes the mod sets, with the game's defaults.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7);
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32.0);
    public static final Holder<Attribute> ARMOR = register("generic.armor", 0.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", 0.0);

    /**
     * No value range is kept here, while the game clamps each of these attributes, such as max
     * health to between 1 and 1024.
     */
    private static Holder<Attribute> register(String name, double defaultValue) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        Attribute attribute = Registry.register(BuiltInRegistries.ATTRIBUTE, id, new Attribute(defaultValue));
        return new Holder.Reference<>(ResourceKey.create(Registries.ATTRIBUTE, id), attribute);
    }
}
