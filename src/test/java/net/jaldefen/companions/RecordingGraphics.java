package net.jaldefen.companions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Graphics that keep where each line of text and each image went, to check a screen's layout. */
class RecordingGraphics extends GuiGraphics {
    /**
     * The vanilla font's line height in pixels. A one-line text ends this far below its top y.
     */
    static final int LINE_HEIGHT = 9;

    /** The top of each text line drawn, by its text. */
    final Map<String, Integer> textY = new HashMap<>();
    /** Each image: drawn width and height, then the width and height of the part of the texture it shows. */
    final List<int[]> images = new ArrayList<>();

    /** True when images were drawn, each showing its whole texture, scaled to its own aspect ratio. */
    boolean showsWholeImages() {
        // A 200 by 100 image showing all of a 256 by 128 texture passes, since both ratios are 2.
        // The ratios may differ by less than 0.05.
        return !images.isEmpty() && images.stream().allMatch(i -> i[2] == i[4] && i[3] == i[5]
                && Math.abs(i[0] / (double) i[1] - i[4] / (double) i[5]) < 0.05);
    }

    /**
     * Throws a NullPointerException on unboxing when the text was never drawn.
     */
    int y(String key) {
        return textY.get(Component.translatable(key).getString());
    }

    @Override
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        // A text drawn twice keeps only its last y.
        textY.put(text.getString(), y);
    }

    @Override
    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        textY.put(text, y);
    }

    @Override
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        textY.put(text.getString(), y);
        // Returns the start x rather than the end of the text, so the text counts as zero width.
        return x;
    }

    @Override
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        textY.put(text, y);
        return x;
    }

    @Override
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int regionWidth,
                     int regionHeight, int textureWidth, int textureHeight) {
        // Stored in the order showsWholeImages reads, indexes 0 to 5.
        images.add(new int[] {width, height, regionWidth, regionHeight, textureWidth, textureHeight});
    }
}
