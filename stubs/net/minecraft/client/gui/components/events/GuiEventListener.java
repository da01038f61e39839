// Stand-in for Minecraft 1.21.1 (host): a screen element that takes mouse clicks, typed characters and focus.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean charTyped(char character, int modifiers) {
        return false;
    }

    void setFocused(boolean focused);

    boolean isFocused();
}
