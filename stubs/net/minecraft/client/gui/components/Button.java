// Stand-in for Minecraft 1.21.1 (host): a button that runs its action when clicked.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public static final CreateNarration DEFAULT_NARRATION = Supplier::get;
    protected final OnPress onPress;

    /**
     * The narration argument is dropped in this stub, unlike Minecraft, which keeps it for
     * screen-reader narration.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, which draws the button's sprite and centred
     * label.
     */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        Component createNarrationMessage(Supplier<Component> defaultMessage);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() {
            return new Button(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        }
    }
}
