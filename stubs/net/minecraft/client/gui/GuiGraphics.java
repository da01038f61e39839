// Stand-in for Minecraft 1.21.1 (host): GUI drawing. The renderer is not rebuilt: every draw call is accepted and
// draws nothing. It can be subclassed to watch what a screen draws.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        // Returns x unchanged; the game returns the x just past the drawn text.
        return x;
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        return x;
    }

    /** Draws the region (u, v, regionWidth, regionHeight) of the texture scaled to width x height. */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int regionWidth,
                     int regionHeight, int textureWidth, int textureHeight) {
    }

    public void renderItem(ItemStack stack, int x, int y) {
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
    }

    public void renderTooltip(Font font, List<FormattedCharSequence> lines, int x, int y) {
    }
}
