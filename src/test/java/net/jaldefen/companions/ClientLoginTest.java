/*
 * Checks that joining opens the beta warning only while Config.CLIENT.showBetaWarning is on. It
 * checks that the warning's images show whole textures and that the last feature line, the version
 * footer and the dismiss button appear in that order from top to bottom. It also checks that a
 * join after dismissal opens nothing.
 */
package net.jaldefen.companions;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.jaldefen.companions.screen.BetaWarningScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class ClientLoginTest {
    @Test
    void theBetaWarningOpensOnTheFirstLoginWhileItIsOn() {
        TestWorld world = new TestWorld();
        Minecraft mc = Minecraft.getInstance();
        Config.CLIENT.showBetaWarning.set(false);
        mc.joinServer(world.player);
        assertNull(mc.screen);

        Config.CLIENT.showBetaWarning.set(true);
        mc.joinServer(world.player);
        BetaWarningScreen warning = assertInstanceOf(BetaWarningScreen.class, mc.screen);
        // The first child of the warning screen is the button that dismisses it.
        AbstractWidget understand = (AbstractWidget) warning.children().get(0);
        RecordingGraphics drawn = new RecordingGraphics();
        warning.render(drawn, 0, 0, 0f);
        assertTrue(drawn.showsWholeImages());
        // Feature lines are drawn with a check-mark prefix, so the lookup key includes it.
        int lastFeature = drawn.textY.get("\u2714 " + Component.translatable("gui.create_companions.beta_warning.feature4").getString());
        int footer = drawn.y("gui.create_companions.beta_warning.version");
        assertTrue(lastFeature + RecordingGraphics.LINE_HEIGHT <= footer, "the features end above the footer");
        assertTrue(footer + RecordingGraphics.LINE_HEIGHT <= understand.getY(), "the footer ends above the button");
        warning.mouseClicked(understand.getX() + 1, understand.getY() + 1, 0);
        assertNull(mc.screen);

        // The setting is still on from this test, yet after the dismissal this third join opens no
        // screen.
        mc.joinServer(world.player);
        assertNull(mc.screen);
    }
}
