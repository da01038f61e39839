// Stand-in for Minecraft 1.21.1 (host): the attributes posted for each entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier DEFAULTS = AttributeSupplier.builder().build();

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /** The posted attributes of a type; a vanilla type in this stand-in keeps the defaults. */
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        return SUPPLIERS.getOrDefault(type, DEFAULTS);
    }
}
