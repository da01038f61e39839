/*
 * Registers the create_companions items: an instruction card and a companion bot spawn egg.
 * Neither one resolves until register attaches ITEMS to an event bus.
 */
package net.jaldefen.companions.registry;

import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("create_companions");

    public static final DeferredItem<Item> INSTRUCTION_CARD =
            ITEMS.registerItem("instruction_card", InstructionCardItem::new);

    /**
     * The supplier calls COMPANION_BOT.get() when items are registered, so the entity type must be
     * registered by then. The two ints are the egg's base colour and spot colour.
     */
    public static final DeferredItem<Item> COMPANION_BOT_SPAWN_EGG = ITEMS.register("companion_bot_spawn_egg", () -> new SpawnEggItem(ModEntities.COMPANION_BOT.get(), 0x888888, 0x6B4226, new Item.Properties().stacksTo(64)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
