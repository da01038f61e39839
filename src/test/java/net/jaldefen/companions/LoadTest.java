/*
 * Loads the mod for the client side and checks what it registered: the bot entity type with base
 * health 40 and speed 0.3, and the card and spawn egg items. It also checks the creative tab's
 * contents in order, the card's four data components, a memory module, a menu, the four
 * client-to-server payloads in registration order, and both config types. Messages printed to
 * standard error during loading and server start are captured and searched.
 */
package net.jaldefen.companions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.jaldefen.companions.registry.ModEntities;
import net.jaldefen.companions.registry.ModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Builds an id in the create_companions namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("create_companions", path);
    }

    /**
     * Swaps System.err for an in-memory stream only while action runs. The finally block restores
     * the old stream even when action throws, so later output is not swallowed. The PrintStream is
     * created with autoflush true.
     */
    private static String captureStdErr(ThrowingRunnable action) throws Exception {
        PrintStream old = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(old);
        }
        return out.toString();
    }

    /**
     * A Runnable that may throw checked exceptions, so ModLoader.load and startServer can be
     * passed in.
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    void loadingFillsTheRegistriesAndLogs() throws Exception {
        // A one-element array lets the lambda hand back the loaded container, since a lambda
        // cannot assign an outer local variable.
        ModContainer[] mod = new ModContainer[1];
        String log = captureStdErr(() -> mod[0] = ModLoader.load(Dist.CLIENT).get(0));
        assertTrue(log.contains("Create: Companions from Beyond loaded!"), log);

        assertEquals(ModEntities.COMPANION_BOT.get(), BuiltInRegistries.ENTITY_TYPE.get(id("companion_bot")));
        assertEquals(40.0, DefaultAttributes.getSupplier(ModEntities.COMPANION_BOT.get()).getBaseValue(Attributes.MAX_HEALTH));
        assertEquals(0.3, DefaultAttributes.getSupplier(ModEntities.COMPANION_BOT.get()).getBaseValue(Attributes.MOVEMENT_SPEED));
        assertEquals(ModItems.INSTRUCTION_CARD.get(), BuiltInRegistries.ITEM.get(id("instruction_card")));
        assertNotNull(BuiltInRegistries.ITEM.get(id("companion_bot_spawn_egg")));
        List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main_tab")).getDisplayItems();
        assertEquals(List.of(ModItems.INSTRUCTION_CARD.get(), ModItems.COMPANION_BOT_SPAWN_EGG.get()),
                tab.stream().map(ItemStack::getItem).toList());
        for (String component : List.of("task_type", "target_block", "input_pos", "output_pos")) {
            assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(id(component)), component);
        }
        assertTrue(BuiltInRegistries.MEMORY_MODULE_TYPE.containsKey(id("current_task")));
        assertTrue(BuiltInRegistries.MENU.containsKey(id("companion_bot")));
        // The key set is copied into a list and compared with an ordered list, so the test depends
        // on TO_SERVER iterating in registration order.
        assertEquals(List.of(id("set_task"), id("enter_block_selection"), id("select_block"), id("switch_page")),
                List.copyOf(PayloadRegistrar.TO_SERVER.keySet()));
        assertNotNull(mod[0].getConfig(ModConfig.Type.SERVER));
        assertNotNull(mod[0].getConfig(ModConfig.Type.CLIENT));

        assertTrue(captureStdErr(ModLoader::startServer).contains("Companion Bot server started!"));
    }
}
