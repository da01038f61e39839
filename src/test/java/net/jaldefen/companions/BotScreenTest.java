/*
 * Exercises the bot's inventory screen from the client side. The owner's shift-click opens
 * CompanionBotScreen on the client and a CompanionBotMenu on the server for the same bot. Clicks
 * are given as screen coordinates relative to a 176 by 222 panel centred in the GUI, so page tabs
 * and the help box are hit by position. Other tests cover slot filters, shift-moves between the
 * page and the inventory, ownership, and the registered config screen and renderer.
 */
package net.jaldefen.companions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.jaldefen.companions.client.renderer.CompanionBotAnimator;
import net.jaldefen.companions.client.renderer.CompanionBotRenderer;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.menu.CompanionBotMenu;
import net.jaldefen.companions.network.ModNetwork;
import net.jaldefen.companions.network.SwitchPagePacket;
import net.jaldefen.companions.registry.ModEntities;
import net.jaldefen.companions.screen.BetaInfoScreen;
import net.jaldefen.companions.screen.CompanionBotScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

class BotScreenTest {
    /**
     * Top-left corner of a 176 by 222 panel centred in the GUI; integer division drops the half
     * pixel when the difference is odd.
     */
    private static final int LEFT = (Minecraft.GUI_WIDTH - 176) / 2;
    private static final int TOP = (Minecraft.GUI_HEIGHT - 222) / 2;

    private final TestWorld world = new TestWorld();
    private final Minecraft mc = Minecraft.getInstance();
    private final LocalPlayer client = world.join();
    private final CompanionBotEntity bot = world.bot(0.5, 2.5, true);

    private CompanionBotScreen shiftClickBot() {
        // Shift is held and the view tilted 20 degrees down so the use action hits the bot; the
        // screen that results must already be the bot screen.
        client.setShiftKeyDown(true);
        client.setXRot(20f);
        mc.startUseItem();
        return assertInstanceOf(CompanionBotScreen.class, mc.screen);
    }

    private void clickTab(int tab) {
        // Tabs sit 20 pixels apart, starting 8 in; adding 5 and using row 61 lands inside a tab,
        // so tab 1 is clicked at LEFT + 33, TOP + 61.
        mc.screen.mouseClicked(LEFT + 8 + tab * 20 + 5, TOP + 61, 0);
    }

    @Test
    void theOwnersShiftClickOpensTheBotScreen() {
        bot.setBatteryLevel(15);
        CompanionBotScreen screen = shiftClickBot();
        CompanionBotMenu serverMenu = assertInstanceOf(CompanionBotMenu.class, world.player.containerMenu);
        assertSame(bot, serverMenu.getBot());
        assertSame(bot, screen.getMenu().getBot());
        // 33 bot slots (3 equipment, 3 chest, 27 page) plus 36 player slots.
        assertEquals(33 + 36, screen.getMenu().slots.size());
        // Both renders only need to finish without an exception; nothing about the drawing is
        // checked.
        screen.render(new GuiGraphics(), LEFT + 10, TOP + 8, 0f);
        screen.render(new GuiGraphics(), LEFT + 30, TOP + 60, 0f);
    }

    @Test
    void chestsUnlockPagesThatShowTheirOwnSlots() {
        CompanionBotScreen screen = shiftClickBot();
        CompanionBotMenu serverMenu = (CompanionBotMenu) world.player.containerMenu;
        assertEquals(1, screen.getMenu().getUnlockedPages());
        // With no chest only page 0 exists, so the click on tab 1 leaves the page at 0.
        clickTab(1);
        assertEquals(0, screen.getMenu().getCurrentPage());

        // Bot slot constants are used as menu indices here. A chest in the second chest slot
        // unlocks page 1, and the client menu sees it too.
        serverMenu.getSlot(CompanionBotEntity.CHEST_SLOT_2).set(new ItemStack(Items.CHEST));
        assertEquals(2, screen.getMenu().getUnlockedPages());
        clickTab(1);
        assertEquals(1, screen.getMenu().getCurrentPage());
        assertEquals(1, serverMenu.getCurrentPage());
        // Menu slot STORAGE_START is offset 0 of the page, so on page 1 it writes to bot slot
        // STORAGE_START + 27.
        serverMenu.getSlot(CompanionBotEntity.STORAGE_START).set(new ItemStack(Items.STONE, 7));
        assertEquals(7, bot.getItem(CompanionBotEntity.STORAGE_START + 27).getCount());
        // Only pages 0 and 1 exist, so switchPage ignores tab 2 and the server stays on page 1.
        clickTab(2);
        assertEquals(1, serverMenu.getCurrentPage());

        world.bot(5, 5, true);
        CompanionBotEntity other = world.bot(6, 6, true);
        // A page packet that names a different bot must not change this menu's page.
        ModNetwork.sendToServer(new SwitchPagePacket(other.getId(), 0));
        assertEquals(1, serverMenu.getCurrentPage());
    }

    @Test
    void slotsTakeOnlyTheirItemsAndShiftMovesBetweenPageAndInventory() {
        shiftClickBot();
        CompanionBotMenu menu = (CompanionBotMenu) world.player.containerMenu;
        assertTrue(menu.getSlot(CompanionBotEntity.CARD_SLOT).mayPlace(TestWorld.card("NONE")));
        assertFalse(menu.getSlot(CompanionBotEntity.CARD_SLOT).mayPlace(new ItemStack(Items.CHEST)));
        assertTrue(menu.getSlot(CompanionBotEntity.PICKAXE_SLOT).mayPlace(new ItemStack(Items.IRON_PICKAXE)));
        assertFalse(menu.getSlot(CompanionBotEntity.PICKAXE_SLOT).mayPlace(new ItemStack(Items.IRON_AXE)));
        assertTrue(menu.getSlot(CompanionBotEntity.AXE_SLOT).mayPlace(new ItemStack(Items.IRON_AXE)));
        assertTrue(menu.getSlot(CompanionBotEntity.CHEST_SLOT_1).mayPlace(new ItemStack(Items.CHEST)));
        // Even for a stack of 5 chests the slot allows only 1.
        assertEquals(1, menu.getSlot(CompanionBotEntity.CHEST_SLOT_1).getMaxStackSize(new ItemStack(Items.CHEST, 5)));

        world.player.getInventory().setItem(0, new ItemStack(Items.COBBLESTONE, 20));
        // Menu index 33 + 27 = 60 is the first hotbar slot, which is player inventory slot 0, so
        // the 20 cobblestone move to the first page slot.
        menu.quickMoveStack(world.player, menu.getBotSlotCount() + 27);
        assertEquals(20, bot.getItem(CompanionBotEntity.STORAGE_START).getCount());
        // Moving back fills the player's slots from the end: menu index 68 is hotbar slot 8, and
        // that is where the 20 land.
        menu.quickMoveStack(world.player, CompanionBotEntity.STORAGE_START);
        assertTrue(bot.getItem(CompanionBotEntity.STORAGE_START).isEmpty());
        assertEquals(20, world.player.getInventory().getItem(8).getCount());
    }

    @Test
    void theQuestionMarkOpensTheBetaInfo() {
        shiftClickBot();
        // Clicks 9 pixels in from the panel's bottom-right corner, where the help box sits.
        mc.screen.mouseClicked(LEFT + 176 - 9, TOP + 222 - 9, 0);
        assertInstanceOf(BetaInfoScreen.class, mc.screen);
        RecordingGraphics drawn = new RecordingGraphics();
        mc.screen.render(drawn, 0, 0, 0f);
        // The recording graphics must report that each image was drawn whole.
        assertTrue(drawn.showsWholeImages());
    }

    @Test
    void anotherPlayersShiftClickOpensNothing() {
        ServerPlayer stranger = world.addPlayer(-1, -1);
        stranger.setShiftKeyDown(true);
        stranger.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // A stranger's empty-handed shift-use on the bot must open neither a server menu nor a
        // client screen.
        stranger.interactOn(bot, InteractionHand.MAIN_HAND);
        assertNull(stranger.containerMenu);
        assertNull(mc.screen);
    }

    @Test
    void theConfigScreenAndTheRendererAreRegistered() throws Exception {
        var mod = ModLoader.load(Dist.CLIENT).get(0);
        // Loading for the client returns the mod. Its config factory must build a
        // ConfigurationScreen, and the bot's renderer must have a controller named bot_controller.
        assertInstanceOf(ConfigurationScreen.class,
                mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        var renderer = assertInstanceOf(CompanionBotRenderer.class, mc.entityRenderers.get(ModEntities.COMPANION_BOT.get()));
        assertInstanceOf(CompanionBotAnimator.class, renderer.getAnimator());
        assertTrue(renderer.getControllers().getAll().stream().anyMatch(c -> c.name().equals("bot_controller")));
    }
}
