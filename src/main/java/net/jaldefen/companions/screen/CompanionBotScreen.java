/*
 * Draws the bot's container menu by hand in render, since renderBg and renderLabels are empty. It
 * shows a battery bar with a status tooltip, a page label with four tabs, slot frames, a chest
 * column outside the right edge, the player inventory frames and a "?" button. The bot, current
 * page and unlocked page count are read from the menu every frame. Slot frames are drawn before
 * super.render so the base class paints items over them, and renderTooltip comes last.
 * mouseClicked repeats the tab and "?" rectangles from render: a tab click sends SwitchPagePacket
 * and switches the local menu, and "?" replaces this screen with BetaInfoScreen.
 */
package net.jaldefen.companions.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.jaldefen.companions.CreateCompanionsfromBeyond;
import net.jaldefen.companions.entity.ai.BotTaskType;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.menu.CompanionBotMenu;
import net.jaldefen.companions.network.ModNetwork;
import net.jaldefen.companions.network.SwitchPagePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class CompanionBotScreen extends AbstractContainerScreen<CompanionBotMenu> {

    // ── Colors ──────────────────────────────────────────────────────────────
    private static final int PANEL_BG         = 0xE61A1A2E;
    private static final int PANEL_BORDER      = 0xFFC8A84E;

    private static final int TEXT_COLOR        = 0xFFFFFFCC;
    private static final int SUBTEXT_COLOR     = 0xFF999999;

    private static final int BATTERY_BG        = 0xFF1A1A1A;
    private static final int BATTERY_FG_FULL   = 0xFF55FF55;
    private static final int BATTERY_FG_MID    = 0xFFFFAA00;
    private static final int BATTERY_FG_LOW    = 0xFFFF5555;

    private static final int SLOT_BG           = 0xFF2A2A3E;
    private static final int SLOT_BORDER       = 0xFF555577;
    private static final int SLOT_BORDER_EXCL  = 0xFFC8A84E;
    private static final int SLOT_BORDER_CHEST = 0xFFDDB84E;

    private static final int TAB_ACTIVE        = 0xFFC8A84E;
    private static final int TAB_INACTIVE      = 0xFF3A3A4E;
    private static final int TAB_LOCKED        = 0xFF222233;

    /**
     * The same object as the inherited menu, kept with its concrete type for the bot-specific
     * getters.
     */
    private final CompanionBotMenu botMenu;

    public CompanionBotScreen(CompanionBotMenu menu,
                              Inventory playerInventory,
                              Component title) {
        super(menu, playerInventory, title);
        this.botMenu  = menu;
        // The base class centers the panel from these sizes to get leftPos and topPos, and every
        // coordinate in render is relative to those two values.
        this.imageWidth  = 176;
        this.imageHeight = 222;
        // Used by the hand-drawn label in render, because renderLabels does nothing.
        this.inventoryLabelY = 126;
    }

    @Override
    protected void renderBg(GuiGraphics gg, float partialTick, int mouseX, int mouseY) {
        // All background drawn in render()
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        CompanionBotEntity bot = botMenu.getBot();
        int currentPage   = botMenu.getCurrentPage();
        int unlockedPages = botMenu.getUnlockedPages();

        // ── Main panel background ──────────────────────────────────────────
        gg.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, PANEL_BG);
        gg.renderOutline(leftPos, topPos, imageWidth, imageHeight, PANEL_BORDER);

        // ── Battery bar (top strip) ────────────────────────────────────────
        int battery = bot != null ? bot.getBatteryLevel() : 0;
        // A missing bot is shown as 0%, an empty bar.
        int barX = leftPos + 8;
        int barY = topPos + 6;
        int barW = imageWidth - 16;
        int barH = 8;

        gg.fill(barX, barY, barX + barW, barY + barH, BATTERY_BG);
        // The fill scales linearly: barW is 160, so a battery of 75 gives 120 px. Above 50 is
        // green, 21 to 50 is orange and 20 or below is red, so exactly 50 shows orange.
        int fillW = (int)((battery / 100.0) * barW);
        int fillColor = battery > 50 ? BATTERY_FG_FULL : battery > 20 ? BATTERY_FG_MID : BATTERY_FG_LOW;
        gg.fill(barX, barY, barX + fillW, barY + barH, fillColor);
        gg.renderOutline(barX, barY, barW, barH, PANEL_BORDER);

        // Battery text
        String batteryText = battery + "%";
        // A powered-down bot shows translated text in place of the percentage.
        if (bot != null && bot.isPoweredDown()) {
            batteryText = Component.translatable("gui.create_companions.battery.dead").getString();
        }
        gg.drawCenteredString(font, batteryText, leftPos + imageWidth / 2, barY + barH + 2, TEXT_COLOR);

        // Battery hover tooltip info
        if (mouseX >= barX && mouseX <= barX + barW && mouseY >= barY && mouseY <= barY + barH) {
            // The hover test uses inclusive edges, so the area is one pixel wider and taller than
            // the bar. The tooltip shows the raw value out of 100 and the task status.
            List<FormattedCharSequence> tooltip = new ArrayList<>();
            tooltip.add(Component.literal(battery + "/100").getVisualOrderText());
            tooltip.add(Component.literal(getTaskStatus(bot)).getVisualOrderText());
            gg.renderTooltip(font, tooltip, mouseX, mouseY);
        }

        // ── Separator line ─────────────────────────────────────────────────
        gg.fill(leftPos + 8, topPos + 20, leftPos + imageWidth - 8, topPos + 21, PANEL_BORDER);

        // ── Page label ─────────────────────────────────────────────────────
        String[] pageLabels = {
                "gui.create_companions.page.internal",
                "gui.create_companions.page.chest1",
                "gui.create_companions.page.chest2",
                "gui.create_companions.page.chest3"
        };
        // currentPage must be 0 to 3 to index pageLabels.
        gg.drawString(font, Component.translatable(pageLabels[currentPage]).getString(),
                leftPos + 8, topPos + 48, SUBTEXT_COLOR, false);

        // ── Page tabs ──────────────────────────────────────────────────────
        for (int i = 0; i < 4; i++) {
            // Tabs are 18 x 10 with a 2 px gap, so tab 2 covers leftPos + 48 to + 66. mouseClicked
            // repeats these numbers and must stay in step with them.
            int tabX = leftPos + 8 + i * 20;
            int tabY = topPos + 56;
            boolean isActive   = i == currentPage;
            // Tabs below the unlocked count are selectable. A locked tab always gets the locked
            // fill and a grey label, but it still gets the gold outline if it is the current page.
            boolean isUnlocked = i < unlockedPages;

            int bgColor = isUnlocked ? (isActive ? TAB_ACTIVE : TAB_INACTIVE) : TAB_LOCKED;
            gg.fill(tabX, tabY, tabX + 18, tabY + 10, bgColor);
            gg.renderOutline(tabX, tabY, 18, 10, isActive ? PANEL_BORDER : 0xFF444466);

            // Tab label
            String label = i == 0 ? "Int" : String.valueOf(i);
            int textColor = isUnlocked ? TEXT_COLOR : 0xFF555555;
            gg.drawCenteredString(font, label, tabX + 9, tabY + 2, textColor);

            // Tab tooltip
            if (mouseX >= tabX && mouseX <= tabX + 18 && mouseY >= tabY && mouseY <= tabY + 10) {
                String tabTip = isUnlocked
                        ? Component.translatable(pageLabels[i]).getString()
                        : Component.translatable("gui.create_companions.tab_locked").getString();
                gg.renderTooltip(font, Component.literal(tabTip), mouseX, mouseY);
            }
        }

        // ── Equipment slots (0-2) ─────────────────────────────────────────
        String[] slotNames = {
                "gui.create_companions.slot.card",
                "gui.create_companions.slot.pickaxe",
                "gui.create_companions.slot.axe"
        };
        // Menu slots 0 to 2 are indexed directly, and slotNames must follow their order. The name
        // tooltip shows only while a slot is empty, leaving filled slots to the item tooltip drawn
        // at the end.
        for (int i = 0; i < 3; i++) {
            Slot slot = this.menu.slots.get(i);
            int sx = leftPos + slot.x;
            int sy = topPos + slot.y;
            gg.fill(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_BG);
            // Special border for equipment
            gg.renderOutline(sx - 1, sy - 1, 18, 18, PANEL_BORDER);

            // Tooltip for empty equipment slots
            if (slot.getItem().isEmpty() && mouseX >= sx - 1 && mouseX <= sx + 17
                    && mouseY >= sy - 1 && mouseY <= sy + 17) {
                gg.renderTooltip(font, Component.translatable(slotNames[i]), mouseX, mouseY);
            }
        }

        // ── Bot inventory slots (from 6 up to the bot slot count) ─────────
        for (int i = CompanionBotEntity.STORAGE_START; i < botMenu.getBotSlotCount(); i++) {
            // getBotSlotCount is also where the player slots start, so it is the boundary shared
            // with the player-slot loop below.
            Slot slot = this.menu.slots.get(i);
            int sx = leftPos + slot.x;
            int sy = topPos + slot.y;
            gg.fill(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_BG);
            gg.renderOutline(sx - 1, sy - 1, 18, 18, SLOT_BORDER);
        }

        // ── Chests column (slots 3-5) — right side ────────────────────────
        int chestBoxX = leftPos + imageWidth + 2;
        // The box sits 2 px outside the panel's right edge. Its header is drawn at chestBoxY - 10,
        // which is 6 px above topPos.
        int chestBoxY = topPos + 4;
        int chestBoxW = 26;
        int chestBoxH = 58;
        gg.fill(chestBoxX, chestBoxY, chestBoxX + chestBoxW, chestBoxY + chestBoxH, PANEL_BG);
        gg.renderOutline(chestBoxX, chestBoxY, chestBoxW, chestBoxH, SLOT_BORDER_CHEST);
        // Small header
        gg.drawString(font, Component.translatable("gui.create_companions.chests").getString(),
                chestBoxX + 1, chestBoxY - 10, SUBTEXT_COLOR, false);

        // Draw the 3 chest slots inside
        for (int i = CompanionBotEntity.CHEST_SLOT_1; i <= CompanionBotEntity.CHEST_SLOT_3; i++) {
            // The loop runs from CHEST_SLOT_1 to CHEST_SLOT_3 inclusive, so those constants must
            // be consecutive indices.
            Slot slot = this.menu.slots.get(i);
            int sx = leftPos + slot.x;
            int sy = topPos + slot.y;
            gg.fill(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_BG);
            gg.renderOutline(sx - 1, sy - 1, 18, 18, SLOT_BORDER_CHEST);

            // Tooltip
            if (slot.getItem().isEmpty() && mouseX >= sx - 1 && mouseX <= sx + 17
                    && mouseY >= sy - 1 && mouseY <= sy + 17) {
                gg.renderTooltip(font, Component.translatable("gui.create_companions.slot.chest"), mouseX, mouseY);
            }
        }

        // ── Player inventory label ─────────────────────────────────────────
        gg.drawString(font, playerInventoryTitle, leftPos + 8, topPos + inventoryLabelY,
                SUBTEXT_COLOR, false);

        // Player inventory slots follow the bot slots
        for (int i = botMenu.getBotSlotCount(); i < this.menu.slots.size(); i++) {
            // The inventory label above uses inventoryLabelY, 126. Every slot from the bot slot
            // count to the end of the menu is framed as player inventory.
            Slot slot = this.menu.slots.get(i);
            int sx = leftPos + slot.x;
            int sy = topPos + slot.y;
            gg.fill(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_BG);
            gg.renderOutline(sx - 1, sy - 1, 18, 18, 0xFF444466);
        }

        // ── Beta "?" button (bottom-right) ────────────────────────────────
        int qbx = leftPos + imageWidth - 14;
        // The button is a 10 x 10 box 14 px in from the bottom-right corner, at leftPos + 162,
        // topPos + 208. mouseClicked tests the same rectangle.
        int qby = topPos + imageHeight - 14;
        boolean qHover = mouseX >= qbx && mouseX <= qbx + 10
                && mouseY >= qby && mouseY <= qby + 10;
        int qBg = qHover ? 0xFF5A5A7E : 0xFF3A3A5E;
        gg.fill(qbx, qby, qbx + 10, qby + 10, qBg);
        gg.renderOutline(qbx, qby, 10, 10, qHover ? 0xFFFFD84E : PANEL_BORDER);
        gg.drawCenteredString(font, "?", qbx + 5, qby + 1, qHover ? 0xFFFFD84E : PANEL_BORDER);
        if (qHover) {
            gg.renderTooltip(font, Component.translatable("gui.create_companions.beta_info"), mouseX, mouseY);
        }

        // super.render paints the slot items over the frames drawn above. renderTooltip then adds
        // the hovered item's tooltip.
        super.render(gg, mouseX, mouseY, partialTick);
        renderTooltip(gg, mouseX, mouseY);
    }

    // ── Battery tooltip helper ───────────────────────────────────────────────
    private String getTaskStatus(CompanionBotEntity bot) {
        // Expects a non-null bot. Power-down takes priority over an active shield, which takes
        // priority over the brain's CURRENT_TASK memory. An absent memory reads as standby, the
        // same as NONE.
        if (bot.isPoweredDown()) return Component.translatable("gui.create_companions.status.powered_down").getString();
        if (bot.isShieldActive()) return Component.translatable("gui.create_companions.status.protecting").getString();

        // Read current task from Brain memory
        Optional<BotTaskType> task = bot.getBrain().getMemory(
                CreateCompanionsfromBeyond.CURRENT_TASK.get());

        if (task.isPresent()) {
            // With no default branch, this switch expression compiles only while it names every
            // BotTaskType constant, so adding a constant needs a case here.
            return switch (task.get()) {
                case MINING            -> Component.translatable("gui.create_companions.status.mining").getString();
                case LUMBER            -> Component.translatable("gui.create_companions.status.lumber").getString();
                case TRANSPORT         -> Component.translatable("gui.create_companions.status.transport").getString();
                case TRANSPORT_OVERDRIVE -> Component.translatable("gui.create_companions.status.transport_overdrive").getString();
                case PROTECT           -> Component.translatable("gui.create_companions.status.protecting").getString();
                case POWER_SAVING      -> Component.translatable("gui.create_companions.status.power_saving").getString();
                case NONE              -> Component.translatable("gui.create_companions.status.standby").getString();
            };
        }
        return Component.translatable("gui.create_companions.status.standby").getString();
    }

    // ── Input ────────────────────────────────────────────────────────────────
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; other buttons go straight to the base class.
        if (button == 0) {
            // "?" button
            int qbx = leftPos + imageWidth - 14;
            int qby = topPos + imageHeight - 14;
            if (mouseX >= qbx && mouseX <= qbx + 10 && mouseY >= qby && mouseY <= qby + 10) {
                // This replaces the current screen rather than stacking on it. BetaInfoScreen's
                // close button uses the base onClose, which leaves no screen open instead of
                // returning here.
                Minecraft.getInstance()
                        .setScreen(new BetaInfoScreen());
                return true;
            }

            // Tab clicks
            for (int i = 0; i < 4; i++) {
                int tabX = leftPos + 8 + i * 20;
                int tabY = topPos + 56;
                if (mouseX >= tabX && mouseX <= tabX + 18
                        && mouseY >= tabY && mouseY <= tabY + 10) {
                    // The switch is sent to the server and applied to the local menu at once, so
                    // the next frame draws the new page without waiting. A click on a locked or
                    // already active tab is still consumed, so it never reaches the base class.
                    if (i < botMenu.getUnlockedPages() && i != botMenu.getCurrentPage()) {
                        ModNetwork.sendToServer(new SwitchPagePacket(botMenu.getBot().getId(), i));
                        botMenu.switchPage(i);
                    }
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * The empty body means the base class draws neither the title nor the inventory label; render
     * draws the inventory label itself.
     */
    @Override protected void renderLabels(GuiGraphics gg, int mX, int mY) {}
    /**
     * The empty body means no default backdrop is drawn behind the hand-drawn panel.
     */
    @Override public void renderBackground(GuiGraphics gg, int mX, int mY, float pt) {}
    /**
     * Returning false keeps the game running while the bot's menu is open.
     */
    @Override public boolean isPauseScreen() { return false; }
}
