// Stand-in for NeoForge 21.1 (host loader): posted on the mod bus so mods give their entity types attributes.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // A repeated type overwrites here, while NeoForge throws on a duplicate entry.
        DefaultAttributes.put(type, supplier);
    }
}
