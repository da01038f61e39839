/*
 * Registers the companion bot entity type under create_companions and supplies its attributes.
 * register must attach ENTITIES to the event bus before COMPANION_BOT.get() can resolve, and both
 * onEntityAttributeCreation and the spawn egg in ModItems depend on that. The attribute handler
 * first sets the bot's own values, then fills in every other registered attribute with its default
 * value.
 */
package net.jaldefen.companions.registry;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "create_companions");

    /**
     * The bot is half a block wide and one block tall, clients track it within 10 chunks, and its
     * position syncs every 3 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CompanionBotEntity>> COMPANION_BOT =
            ENTITIES.register("companion_bot", () ->
                    EntityType.Builder.of(
                                    CompanionBotEntity::new,
                                    MobCategory.CREATURE
                            )
                            .sized(0.5f, 1.0f)
                            .clientTrackingRange(10)
                            .updateInterval(3)
                            .build("companion_bot")
            );

    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }

    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Create attribute builder with the bot's own values
        AttributeSupplier.Builder attrs = AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 48.0)
                .add(Attributes.ARMOR, 4.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0);

        // Fill in any missing attributes with their default values
        BuiltInRegistries.ATTRIBUTE.holders().forEach(attr -> {
            // Skipping attributes that are already present keeps the five values above in place.
            // For example, MAX_HEALTH stays at 40.0 and is not given the registry default.
            if (!attrs.hasAttribute(attr)) {
                double defaultValue = attr.value().getDefaultValue();
                attrs.add(attr, defaultValue);
            }
        });

        event.put(COMPANION_BOT.get(), attrs.build());
    }
}
