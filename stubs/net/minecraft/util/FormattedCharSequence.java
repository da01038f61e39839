// Stand-in for Minecraft 1.21.1 (host): a line of text ready to draw.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
