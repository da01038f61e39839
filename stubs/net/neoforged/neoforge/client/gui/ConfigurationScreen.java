// Stand-in for NeoForge 21.1 (host loader): the generic config screen, a plain screen here.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModId()));
    }
}
