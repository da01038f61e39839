/*
 * Registers the mod's single menu type, "companion_bot", in a deferred register under the mod id.
 * register(eventBus) must be called on the mod event bus before registration runs, or
 * COMPANION_BOT never gets a value.
 */
package net.jaldefen.companions.menu;

import net.jaldefen.companions.CreateCompanionsfromBeyond;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, CreateCompanionsfromBeyond.MODID);

    /**
     * IMenuTypeExtension.create gives a menu type whose client-side constructor also receives the
     * extra data buffer the server sends when it opens the menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CompanionBotMenu>> COMPANION_BOT =
            MENUS.register("companion_bot", () -> IMenuTypeExtension.create(CompanionBotMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
