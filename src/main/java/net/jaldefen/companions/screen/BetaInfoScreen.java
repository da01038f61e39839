/*
 * Shows a non-pausing overlay that sorts translated feature lines into a working column and an
 * in-progress column, with two images above them and a close button below. init places the button
 * and render works out the panel position again each frame from the current screen size. Both use
 * the same centering formula, and the button only lands inside the panel while they match. render
 * draws the dim backdrop, panel, images, both lists and footer first, then calls super.render so
 * the button is drawn over them. CompanionBotScreen opens this screen from its "?" button.
 */
package net.jaldefen.companions.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class BetaInfoScreen extends Screen {

    // ── Textures ─────────────────────────────────────────────────────────────
    private static final ResourceLocation QUESTION_TEX =
            ResourceLocation.fromNamespaceAndPath("create_companions",
                    "textures/gui/playerinfo/question.png");
    /**
     * Both textures are loaded from the create_companions namespace and drawn scaled down in
     * render.
     */
    private static final ResourceLocation SUPRISE_TEX =
            ResourceLocation.fromNamespaceAndPath("create_companions",
                    "textures/gui/playerinfo/suprise.png");

    // ── Layout constants ─────────────────────────────────────────────────────
    private static final int PANEL_BG         = 0xE61A1A2E;
    private static final int PANEL_BORDER      = 0xFFC8A84E;
    private static final int TEXT_COLOR        = 0xFFFFFFCC;
    private static final int SUBTEXT_COLOR     = 0xFF999999;
    private static final int GREEN            = 0xFF55FF55;
    private static final int YELLOW           = 0xFFFFAA00;

    // Source image dimensions for aspect ratio
    private static final int IMG_SRC_W_Q = 1558;
    /**
     * These sizes only set the on-screen aspect ratio. Each blit declares the texture to be
     * exactly this size and samples from 0 up to the same size, so the whole image is always used.
     */
    private static final int IMG_SRC_H_Q = 2047;
    private static final int IMG_SRC_W_S = 1437;
    private static final int IMG_SRC_H_S = 2047;

    // Fixed overall dims
    private static final int PANEL_W = 280;
    /**
     * Both init and render center the panel. On a screen shorter than 320 GUI pixels, (height -
     * PANEL_H) / 2 goes negative and the panel starts above the top edge.
     */
    private static final int PANEL_H = 320;

    /**
     * The title is a translation key, so the visible text comes from the language files.
     */
    public BetaInfoScreen() {
        super(Component.translatable("gui.create_companions.beta_info"));
    }

    @Override
    protected void init() {
        super.init();
        // The button is 80 wide, centered on cx, and 24 px above the panel bottom. On a 480-high
        // screen panelY is 80, so the button spans y 376 to 394.
        int cx     = this.width / 2;
        int panelY = (this.height - PANEL_H) / 2;

        addRenderableWidget(Button.builder(
                Component.translatable("gui.create_companions.beta_info.close"),
                btn -> onClose()
        ).bounds(cx - 40, panelY + PANEL_H - 24, 80, 18).build());
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // renderBackground is emptied below, so this translucent fill is the only thing darkening
        // the game behind the panel.
        gg.fill(0, 0, this.width, this.height, 0x88000000);

        int cx     = this.width / 2;
        int px     = cx - PANEL_W / 2;
        int py     = (this.height - PANEL_H) / 2;

        gg.fill(px, py, px + PANEL_W, py + PANEL_H, PANEL_BG);
        gg.renderOutline(px, py, PANEL_W, PANEL_H, PANEL_BORDER);

        // Title
        gg.drawCenteredString(font, Component.translatable("gui.create_companions.beta_info"),
                cx, py + 10, PANEL_BORDER);
        gg.fill(px + 12, py + 22, px + PANEL_W - 12, py + 23, PANEL_BORDER);

        // ── Images: question + surprise side by side ──────────────────────────
        // Both drawn at a fixed 52px height, widths follow each source image's aspect ratio.
        int imgDisplayH  = 52;
        // The float cast keeps the ratio from collapsing to 0 under integer division. 52 * 1558 /
        // 2047 ≈ 39.58 is truncated to 39, and the second image gives 36.5 → 36. With the 12 px
        // gap the pair is 87 wide and starts at cx - 43.
        int imgQW = (int)(imgDisplayH * ((float)IMG_SRC_W_Q / IMG_SRC_H_Q)); // ~39
        int imgSW = (int)(imgDisplayH * ((float)IMG_SRC_W_S / IMG_SRC_H_S)); // ~36
        int imgGap = 12;
        int totalImgsW = imgQW + imgGap + imgSW;
        int imgsStartX = cx - totalImgsW / 2;
        int imgY = py + 28;

        // This blit overload takes the source region from (0,0) to the declared texture size and
        // scales it into the imgQW x 52 display rectangle.
        gg.blit(QUESTION_TEX, imgsStartX, imgY, imgQW, imgDisplayH, 0f, 0f,
                IMG_SRC_W_Q, IMG_SRC_H_Q, IMG_SRC_W_Q, IMG_SRC_H_Q);
        gg.blit(SUPRISE_TEX, imgsStartX + imgQW + imgGap, imgY, imgSW, imgDisplayH, 0f, 0f,
                IMG_SRC_W_S, IMG_SRC_H_S, IMG_SRC_W_S, IMG_SRC_H_S);

        // Separator below images
        int sepY = imgY + imgDisplayH + 6;
        // With the numbers above, sepY is py + 86: the images start at py + 28, are 52 tall, and
        // are followed by a 6 px gap.
        gg.fill(px + 12, sepY, px + PANEL_W - 12, sepY + 1, PANEL_BORDER);

        // ── Column headers ────────────────────────────────────────────────────
        int leftX  = px + 20;
        // The right column starts 14 px past the panel midline, at px + 154, while the left column
        // starts at px + 20.
        int rightX = px + PANEL_W / 2 + 14;
        int lineY  = sepY + 8;

        gg.drawString(font, Component.translatable("gui.create_companions.beta_info.works"),
                leftX, lineY, GREEN, false);
        gg.drawString(font, Component.translatable("gui.create_companions.beta_info.wip"),
                rightX, lineY, YELLOW, false);
        // The first list row sits 16 px below the headers, at sepY + 24 = py + 110.
        lineY += 16;

        // ── Working list ──────────────────────────────────────────────────────
        String[] works = {
                "gui.create_companions.beta_info.works.follow",
                "gui.create_companions.beta_info.works.protect",
                "gui.create_companions.beta_info.works.mining",
                "gui.create_companions.beta_info.works.lumber",
                "gui.create_companions.beta_info.works.transport",
                "gui.create_companions.beta_info.works.storage",
                "gui.create_companions.beta_info.works.battery",
                "gui.create_companions.beta_info.works.card",
                "gui.create_companions.beta_info.works.sit",
                "gui.create_companions.beta_info.works.talking",
                "gui.create_companions.beta_info.works.particles",
                "gui.create_companions.beta_info.works.sounds",
        };
        // Each key is resolved to a plain string so the check mark can be prepended. Rows are 13
        // px apart, so twelve rows starting at py + 110 put the last one at py + 253, above the
        // footer rule at py + 268.
        for (String key : works) {
            gg.drawString(font, "✔ " + Component.translatable(key).getString(),
                    leftX, lineY, SUBTEXT_COLOR, false);
            lineY += 13;
        }

        // ── WIP list ──────────────────────────────────────────────────────────
        lineY = sepY + 24;
        // lineY was reset to sepY + 24 just above, the same start row as the working list, so the
        // two columns line up row for row.
        String[] wip = {
                "gui.create_companions.beta_info.wip.animations",
                "gui.create_companions.beta_info.wip.recrafting",
                "gui.create_companions.beta_info.wip.advanced_ai",
        };
        for (String key : wip) {
            gg.drawString(font, "○ " + Component.translatable(key).getString(),
                    rightX, lineY, SUBTEXT_COLOR, false);
            lineY += 13;
        }

        // ── Note + version (bottom) ───────────────────────────────────────────
        int noteY = py + PANEL_H - 48;
        // The footer is anchored to the panel bottom, not to the lists. noteY is py + 272, giving
        // the rule at py + 268, the note at py + 274 and the version at py + 288, all above the
        // close button at py + 296.
        gg.fill(px + 12, noteY - 4, px + PANEL_W - 12, noteY - 3, PANEL_BORDER);
        gg.drawCenteredString(font, Component.translatable("gui.create_companions.beta_info.note"),
                cx, noteY + 2, YELLOW);
        gg.drawCenteredString(font, Component.translatable("gui.create_companions.beta_info.version"),
                cx, noteY + 16, SUBTEXT_COLOR);

        // Called last so the close button is drawn on top of the panel fill.
        super.render(gg, mouseX, mouseY, partialTick);
    }

    /**
     * The empty body means no default backdrop is drawn; the dim fill at the start of render
     * replaces it.
     */
    @Override public void renderBackground(GuiGraphics gg, int mX, int mY, float pt) {}
    /**
     * Returning false keeps the game running while the screen is open.
     */
    @Override public boolean isPauseScreen() { return false; }
}
