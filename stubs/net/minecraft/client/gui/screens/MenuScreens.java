// Stand-in for Minecraft 1.21.1 (host): the screen registered for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type,
                                                                                   ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen create(MenuType<?> type, M menu, Inventory inventory, Component title) {
        // An unregistered type throws NullPointerException in this stub, unlike Minecraft, which
        // logs a warning and opens no screen.
        return ((ScreenConstructor<M, ?>) SCREENS.get(type)).create(menu, inventory, title);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
