/*
 * Shows a non-pausing warning panel with two images, a header, five warning lines, four feature
 * lines, a version footer and one acknowledge button. The caller passes a Runnable at
 * construction, and the button runs it and then closes the screen. Closing the screen any other
 * way goes through onClose alone and skips the callback. init and render both derive the panel
 * position from the current screen size. The text block is stacked by advancing a running lineY,
 * while the footer and button are pinned to the panel bottom.
 */
package net.jaldefen.companions.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class BetaWarningScreen extends Screen {

    // ── Textures ─────────────────────────────────────────────────────────────
    private static final ResourceLocation QUESTION_TEX =
            ResourceLocation.fromNamespaceAndPath("create_companions",
                    "textures/gui/playerinfo/question.png");
    private static final ResourceLocation SUPRISE_TEX =
            ResourceLocation.fromNamespaceAndPath("create_companions",
                    "textures/gui/playerinfo/suprise.png");

    private static final int PANEL_BG          = 0xE61A1A2E;
    private static final int PANEL_BORDER       = 0xFFC8A84E;

    private static final int TEXT_COLOR         = 0xFFFFFFCC;  // general text
    private static final int WARNING_COLOR      = 0xFFFFAA00;
    private static final int SUBTEXT_COLOR      = 0xFF999999;
    private static final int GREEN             = 0xFF55FF55;   // feature yes

    // Source pixel dimensions — the whole image is scaled down to the aspect-ratio size
    private static final int IMG_SRC_W_Q = 1558;
    private static final int IMG_SRC_H_Q = 2047;
    private static final int IMG_SRC_W_S = 1437;
    private static final int IMG_SRC_H_S = 2047;

    /**
     * Must be non-null, because the button calls run() on it directly. The base Screen maps Escape
     * to onClose, which closes without running it.
     */
    private final Runnable onAccept;

    /**
     * Panel size in GUI pixels, centered in both init and render.
     */
    private static final int PANEL_W = 320;
    private static final int PANEL_H = 300;

    public BetaWarningScreen(Runnable onAccept) {
        super(Component.translatable("gui.create_companions.beta_warning"));
        this.onAccept = onAccept;
    }

    @Override
    protected void init() {
        super.init();
        int cx     = this.width / 2;
        // On a 480-high screen panelY is 90, so the 160 x 20 button spans y 356 to 376, 34 px
        // above the panel bottom.
        int panelY = (this.height - PANEL_H) / 2;

        // The callback runs before onClose, so whatever it does happens while this screen is still
        // current. onClose then closes the screen.
        addRenderableWidget(Button.builder(
                Component.translatable("gui.create_companions.beta_warning.understand"),
                btn -> { onAccept.run(); onClose(); }
        ).bounds(cx - 80, panelY + PANEL_H - 34, 160, 20).build());
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        gg.fill(0, 0, this.width, this.height, 0x88000000);

        int cx     = this.width / 2;
        int px     = cx - PANEL_W / 2;
        int py     = (this.height - PANEL_H) / 2;

        // Panel
        gg.fill(px, py, px + PANEL_W, py + PANEL_H, PANEL_BG);
        gg.renderOutline(px, py, PANEL_W, PANEL_H, PANEL_BORDER);

        // Title
        gg.drawCenteredString(font, Component.translatable("gui.create_companions.beta_warning"),
                cx, py + 10, WARNING_COLOR);

        // Separator
        gg.fill(px + 12, py + 22, px + PANEL_W - 12, py + 23, PANEL_BORDER);

        // ── Two images side by side ───────────────────────────────────────────
        int imgDisplayH   = 48;
        // 48 * 1558 / 2047 ≈ 36.5 → 36 and 48 * 1437 / 2047 ≈ 33.7 → 33. With the 12 px gap the
        // pair is 81 wide and starts at cx - 40.
        int imgQW = (int)(imgDisplayH * ((float) IMG_SRC_W_Q / IMG_SRC_H_Q)); // ~36
        int imgSW = (int)(imgDisplayH * ((float) IMG_SRC_W_S / IMG_SRC_H_S)); // ~33
        int imgGap        = 12;
        int totalImgsW    = imgQW + imgGap + imgSW;
        int imgsStartX    = cx - totalImgsW / 2;
        int imgY          = py + 28;

        gg.blit(QUESTION_TEX, imgsStartX, imgY, imgQW, imgDisplayH,
                0f, 0f, IMG_SRC_W_Q, IMG_SRC_H_Q, IMG_SRC_W_Q, IMG_SRC_H_Q);
        gg.blit(SUPRISE_TEX, imgsStartX + imgQW + imgGap, imgY, imgSW, imgDisplayH,
                0f, 0f, IMG_SRC_W_S, IMG_SRC_H_S, IMG_SRC_W_S, IMG_SRC_H_S);

        // Thin separator below images
        int sepY = imgY + imgDisplayH + 6;
        // sepY is py + 82 here: the images start at py + 28, are 48 tall, and are followed by a 6
        // px gap.
        gg.fill(px + 12, sepY, px + PANEL_W - 12, sepY + 1, PANEL_BORDER);

        // ── Warning lines ─────────────────────────────────────────────────────
        int textX    = px + 20;
        // The running cursor puts the header at py + 92. The extra 4 px after it places the first
        // warning line at py + 110.
        int lineY    = sepY + 10;
        int lineSpacing = 14;

        // Header in warning color
        gg.drawString(font, Component.translatable("gui.create_companions.beta_warning.title"),
                textX, lineY, WARNING_COLOR, false);
        lineY += lineSpacing + 4;

        String[] warnings = {
                "gui.create_companions.beta_warning.line1",
                "gui.create_companions.beta_warning.line2",
                "gui.create_companions.beta_warning.line3",
                "gui.create_companions.beta_warning.line4",
                "gui.create_companions.beta_warning.line5",
        };
        for (String key : warnings) {
            gg.drawString(font, Component.translatable(key), textX, lineY, TEXT_COLOR, false);
            lineY += lineSpacing;
        }

        // Feature list — divider
        lineY += 4;
        gg.fill(px + 12, lineY, px + PANEL_W - 12, lineY + 1, PANEL_BORDER);
        lineY += 8;

        String[] features = {
                "gui.create_companions.beta_warning.feature1",
                "gui.create_companions.beta_warning.feature2",
                "gui.create_companions.beta_warning.feature3",
                "gui.create_companions.beta_warning.feature4",
        };
        // The features draw at py + 192 through py + 234 and leave lineY at py + 248, exactly
        // where the fixed footer sits. Adding a warning or feature line pushes text into the
        // footer and toward the button at py + 266.
        for (String key : features) {
            gg.drawString(font, "✔ " + Component.translatable(key).getString(),
                    textX, lineY, GREEN, false);
            lineY += lineSpacing;
        }

        // Version footer
        gg.drawCenteredString(font, Component.translatable("gui.create_companions.beta_warning.version"),
                cx, py + PANEL_H - 52, SUBTEXT_COLOR);

        // Called last so the button is drawn over the panel.
        super.render(gg, mouseX, mouseY, partialTick);
    }

    /**
     * The empty body means no default backdrop is drawn; the dim fill in render replaces it.
     */
    @Override public void renderBackground(GuiGraphics gg, int mX, int mY, float pt) {}
    /**
     * Returning false keeps the game running while the warning is shown.
     */
    @Override public boolean isPauseScreen() { return false; }
}
