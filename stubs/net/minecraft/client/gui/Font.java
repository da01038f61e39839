// Stand-in for Minecraft 1.21.1 (host): the GUI font (the renderer is not rebuilt: nothing is drawn).
package net.minecraft.client.gui;

public class Font {
}
