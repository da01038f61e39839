package net.jaldefen.companions;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.jaldefen.companions.screen.BetaWarningScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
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
        AbstractWidget understand = (AbstractWidget) warning.children().get(0);
        warning.mouseClicked(understand.getX() + 1, understand.getY() + 1, 0);
        assertNull(mc.screen);

        mc.joinServer(world.player);
        assertNull(mc.screen);
    }
}
