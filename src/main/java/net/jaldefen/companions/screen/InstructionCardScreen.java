/*
 * Lets the player set a task on an instruction card item through a small menu screen. Each state
 * of `MenuState` has a build method that `rebuildUI` calls to create widgets, and `render` draws
 * the matching panel before `super.render` draws those widgets on top. Choosing a task writes it
 * straight onto `cardStack` through `InstructionCardItem`'s setters and also sends a
 * `SetTaskPacket` to the server when a client player exists. The mining and lumber pickers list
 * the blocks in a tag, with search and paging, and keep their page and search text across
 * rebuilds. `mouseClicked` works out the layout of the "?" box again from the same sizes that
 * `render` uses, so the two must change together.
 */
package net.jaldefen.companions.screen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.jaldefen.companions.network.EnterBlockSelectionModePacket;
import net.jaldefen.companions.network.ModNetwork;
import net.jaldefen.companions.network.SetTaskPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class InstructionCardScreen extends Screen {

    /**
     * Colors are ARGB ints. `PANEL_BG` is the only one here with an alpha below 0xFF, so the panel
     * is slightly see-through.
     */
    private static final int PANEL_BG = 0xE61A1A2E;
    private static final int PANEL_BORDER = 0xFFC8A84E;
    private static final int HEADER_COLOR = 0xFFC8A84E;
    private static final int TEXT_COLOR = 0xFFFFFFCC;
    private static final int SUBTEXT_COLOR = 0xFF999999;
    private static final int ACTIVE_COLOR = 0xFF55FF55;
    private static final int INACTIVE_COLOR = 0xFF888888;
    private static final int BTN_BG = 0xFF2A2A3E;
    private static final int BTN_HOVER = 0xFF3A3A5E;
    private static final int BTN_BORDER = 0xFF555577;
    private static final int BTN_BORDER_HOVER = 0xFFC8A84E;
    private static final int CLEAR_BG = 0xFF3E2A2A;
    private static final int CLEAR_HOVER = 0xFF5E3A3A;
    private static final int CLEAR_BORDER = 0xFF775555;

    /**
     * Picks which build method `rebuildUI` runs and which panel `render` draws.
     */
    private MenuState currentState = MenuState.MAIN;
    private final ItemStack cardStack;

    /**
     * `allBlocks` holds every block in the current tag. `filteredBlocks` is the subset that
     * matches `searchText`, and the grid pages through it.
     */
    private final List<Block> filteredBlocks = new ArrayList<>();
    private final List<Block> allBlocks = new ArrayList<>();

    private int currentPage = 0;
    /**
     * 45 slots in 9 columns gives 5 rows per page. Slots are 26 px wide on a 28 px stride, which
     * leaves a 2 px gap between them.
     */
    private static final int SLOTS_PER_PAGE = 45;
    private static final int GRID_COLS = 9;
    private static final int SLOT_SIZE = 26;

    private EditBox searchBox;
    private String searchText = "";

    private StyledButton hoveredBtn = null;
    /**
     * Fade-in amount, from 0 to 1, of the hover info line for `hoveredBtn`. Each `render` call
     * raises it by 0.15.
     */
    private float animProgress = 0f;
    private StyledButton trackedButton = null;

    private enum MenuState { MAIN, NONE_OPTIONS, MINE_BLOCKS, TRANSPORT_OPTIONS, LUMBER_BLOCKS }

    public InstructionCardScreen(ItemStack cardStack) {
        super(Component.translatable("gui.create_companions.instruction_card"));
        this.cardStack = cardStack;
    }

    @Override
    protected void init() {
        super.init();
        rebuildUI();
    }

    /**
     * Throws away every widget and builds them again for `currentState`, so any change of state or
     * page must go through here. `searchBox` is set to null so that states without a picker hold
     * no old box.
     */
    private void rebuildUI() {
        this.clearWidgets();
        this.searchBox = null;

        // Only the two block picker states keep the page and search text. Any other state resets
        // them, so a picker always opens fresh on page 0.
        if (currentState != MenuState.MINE_BLOCKS && currentState != MenuState.LUMBER_BLOCKS) {
            currentPage = 0;
            searchText = "";
        }

        switch (currentState) {
            case MAIN -> buildMainMenu();
            case NONE_OPTIONS -> buildNoneOptions();
            case MINE_BLOCKS -> {
                loadBlocks(BlockTags.MINEABLE_WITH_PICKAXE);
                buildBlockPicker();
            }
            case TRANSPORT_OPTIONS -> buildTransportOptions();
            case LUMBER_BLOCKS -> {
                loadBlocks(BlockTags.LOGS);
                buildBlockPicker();
            }
        }
    }

    /**
     * Maps the card's task string to a translation key. Any unknown value falls back to the
     * standby key, the same as "NONE".
     */
    private String getActiveTaskDisplay() {
        String task = InstructionCardItem.getTaskType(cardStack);
        return switch (task) {
            case "MINING" -> "gui.create_companions.status.mining";
            case "LUMBER" -> "gui.create_companions.status.lumber";
            case "TRANSPORT" -> "gui.create_companions.status.transport";
            case "TRANSPORT_OVERDRIVE" -> "gui.create_companions.status.transport_overdrive";
            case "POWER_SAVING" -> "gui.create_companions.status.power_saving";
            case "NONE" -> "gui.create_companions.status.standby";
            default -> "gui.create_companions.status.standby";
        };
    }

    /**
     * Any task other than "NONE" counts as active, "POWER_SAVING" included. That turns the status
     * line green and shows the clear button.
     */
    private boolean hasActiveTask() {
        return !InstructionCardItem.getTaskType(cardStack).equals("NONE");
    }

    /**
     * Four buttons sit 26 px apart, starting 40 px below the top of a 190 px panel centered on the
     * screen. The height must match the `panelH` that `render` uses for `MAIN`.
     */
    private void buildMainMenu() {
        int cx = this.width / 2;
        int bw = 176;
        int panelH = 190;
        int panelY = (this.height - panelH) / 2;
        int btnStartY = panelY + 40;
        int sp = 26;

        this.addRenderableWidget(makeBtn(cx, bw, btnStartY, "gui.create_companions.task_none", btn -> { currentState = MenuState.NONE_OPTIONS; rebuildUI(); }));
        this.addRenderableWidget(makeBtn(cx, bw, btnStartY + sp, "gui.create_companions.task_mine", btn -> { currentState = MenuState.MINE_BLOCKS; rebuildUI(); }));
        this.addRenderableWidget(makeBtn(cx, bw, btnStartY + sp * 2, "gui.create_companions.task_transport", btn -> { currentState = MenuState.TRANSPORT_OPTIONS; rebuildUI(); }));
        this.addRenderableWidget(makeBtn(cx, bw, btnStartY + sp * 3, "gui.create_companions.task_lumber", btn -> { currentState = MenuState.LUMBER_BLOCKS; rebuildUI(); }));

        // The clear button is an extra 4 px below the fourth button and uses the red `clear`
        // style. It wipes the task, target block and both positions on the stack, then rebuilds so
        // the button disappears.
        if (hasActiveTask()) {
            addRenderableWidget(makeBtn(cx, bw, btnStartY + sp * 4 + 4, "gui.create_companions.clear_task", btn -> {
                InstructionCardItem.setTaskType(cardStack, "NONE");
                InstructionCardItem.setTargetBlock(cardStack, "");
                InstructionCardItem.setInputPos(cardStack, "");
                InstructionCardItem.setOutputPos(cardStack, "");
                if (Minecraft.getInstance().player != null) {
                    ModNetwork.sendToServer(new SetTaskPacket("NONE", null));
                }
                rebuildUI();
            }, true));
        }
    }

    /**
     * The 180 px height and the 200 px height in `buildTransportOptions` must match the values
     * that `render` and `mouseClicked` pick for these states. The Back button sits 30 px above the
     * bottom of the panel.
     */
    private void buildNoneOptions() {
        int cx = this.width / 2;
        int bw = 176;
        int panelH = 180;
        int panelY = (this.height - panelH) / 2;
        int btnStartY = panelY + 40;
        int sp = 26;
        this.addRenderableWidget(makeBtn(cx, bw, btnStartY, "gui.create_companions.task_none.normal", btn -> setTask("NONE")));
        this.addRenderableWidget(makeBtn(cx, bw, btnStartY + sp, "gui.create_companions.task_none.power_saving", btn -> setTask("POWER_SAVING")));
        this.addRenderableWidget(makeBtn(cx, bw, panelY + panelH - 30, "gui.back", btn -> { currentState = MenuState.MAIN; rebuildUI(); }));
    }

    private void buildTransportOptions() {
        int cx = this.width / 2;
        int bw = 176;
        int panelH = 200;
        int panelY = (this.height - panelH) / 2;
        int btnStartY = panelY + 40;
        int sp = 26;
        // Both position buttons first set the task to "TRANSPORT" and then enter selection mode on
        // the client and the server with the same side name. The screen closes afterwards, so the
        // rebuild that `setTask` triggers is discarded at once.
        this.addRenderableWidget(makeBtn(cx, bw, btnStartY, "gui.create_companions.task_transport.input", btn -> {
            setTask("TRANSPORT"); BlockSelectionHandler.enterSelectionMode("INPUT");
            ModNetwork.sendToServer(new EnterBlockSelectionModePacket("INPUT")); onClose();
        }));
        this.addRenderableWidget(makeBtn(cx, bw, btnStartY + sp, "gui.create_companions.task_transport.output", btn -> {
            setTask("TRANSPORT"); BlockSelectionHandler.enterSelectionMode("OUTPUT");
            ModNetwork.sendToServer(new EnterBlockSelectionModePacket("OUTPUT")); onClose();
        }));
        this.addRenderableWidget(makeBtn(cx, bw, btnStartY + sp * 2, "gui.create_companions.task_transport.overdrive", btn -> setTask("TRANSPORT_OVERDRIVE")));
        this.addRenderableWidget(makeBtn(cx, bw, panelY + panelH - 30, "gui.back", btn -> { currentState = MenuState.MAIN; rebuildUI(); }));
    }

    /**
     * Scans every registered block, keeps those whose default state is in `tag`, and sorts them by
     * description id (the translation key), not by the shown name. It runs again on every rebuild
     * of a picker.
     */
    private void loadBlocks(TagKey<Block> tag) {
        allBlocks.clear();
        BuiltInRegistries.BLOCK.forEach(block -> { if (block.defaultBlockState().is(tag)) allBlocks.add(block); });
        allBlocks.sort(Comparator.comparing(b -> b.getDescriptionId()));
        filterBlocks();
    }

    /**
     * Matches the lower-cased shown name against the lower-cased search text as a substring, so
     * the search ignores case.
     */
    private void filterBlocks() {
        filteredBlocks.clear();
        if (searchText.isEmpty()) filteredBlocks.addAll(allBlocks);
        else { String s = searchText.toLowerCase(); for (Block b : allBlocks) { if (b.getName().getString().toLowerCase().contains(s)) filteredBlocks.add(b); } }
        // Clamps the page to the last one that exists. With 100 matches, (100 - 1) / 45 = 2, so
        // the pages run 0 to 2. With no matches, (0 - 1) / 45 is 0 by integer division, so the
        // page becomes 0.
        currentPage = Math.min(currentPage, Math.max(0, (filteredBlocks.size() - 1) / SLOTS_PER_PAGE));
    }

    /**
     * The grid is 9 × 28 = 252 px wide and centered. The search box lines up with it inside a
     * panel that is 24 px wider.
     */
    private void buildBlockPicker() {
        int gridW = GRID_COLS * 28;
        int startX = (this.width - gridW) / 2;
        int panelW = gridW + 24;
        int panelX = (this.width - panelW) / 2;

        searchBox = new EditBox(this.font, panelX + 12, 40, gridW, 16, Component.literal(""));
        searchBox.setHint(Component.translatable("gui.create_companions.search_hint"));
        // Restore the typed text before the responder is attached, so the rebuilt box keeps it
        searchBox.setValue(searchText);
        // Each keystroke stores the text, returns to page 0 and rebuilds. At that point
        // `searchBox` already refers to the new box, so focus moves there and typing carries on
        // without a break.
        searchBox.setResponder(text -> {
            searchText = text; currentPage = 0; filterBlocks(); rebuildUI();
            if (searchBox != null) this.setFocused(searchBox);
        });
        this.addRenderableWidget(searchBox);

        // Example: on page 1 the slots show items 45 to 89, or fewer if the list is shorter.
        int startIdx = currentPage * SLOTS_PER_PAGE;
        int endIdx = Math.min(startIdx + SLOTS_PER_PAGE, filteredBlocks.size());
        int gridStartY = 62;

        // Slots fill row by row. Local index 10 gives row 1 and column 1, at `startX` + 28 and y =
        // 62 + 28 = 90.
        for (int i = startIdx; i < endIdx; i++) {
            Block block = filteredBlocks.get(i);
            int localIdx = i - startIdx;
            int row = localIdx / GRID_COLS;
            int col = localIdx % GRID_COLS;
            int bx = startX + col * 28;
            int by = gridStartY + row * 28;
            this.addRenderableWidget(new BlockSlotButton(bx, by, SLOT_SIZE, block, btn -> setTaskWithBlock(block)));
        }

        // 100 matches gives ceil(100 / 45.0) = 3 pages. With no matches the ceiling is 0, so the
        // count is raised to 1.
        int totalPages = Math.max(1, (int) Math.ceil(filteredBlocks.size() / (double) SLOTS_PER_PAGE));
        int cx = this.width / 2;

        // `totalPages` is captured when the button is built, and every page change rebuilds it, so
        // the bound stays current. The arrows sit either side of the page label that `render`
        // draws at the same y.
        this.addRenderableWidget(Button.builder(Component.literal("◀"), btn -> {
            if (currentPage > 0) { currentPage--; rebuildUI(); }
        }).bounds(cx - 50, this.height - 52, 20, 14).build());

        this.addRenderableWidget(Button.builder(Component.literal("▶"), btn -> {
            if (currentPage < totalPages - 1) { currentPage++; rebuildUI(); }
        }).bounds(cx + 30, this.height - 52, 20, 14).build());

        this.addRenderableWidget(makeBtn(cx, 176, this.height - 30, "gui.back", btn -> {
            currentState = MenuState.MAIN; searchText = ""; rebuildUI();
        }));
    }

    private Button makeBtn(int cx, int bw, int y, String key, Button.OnPress onPress) {
        return makeBtn(cx, bw, y, key, onPress, false);
    }

    /**
     * Centers a 20 px high `StyledButton` of width `bw` on `cx`. `clear` picks the red hover
     * colors.
     */
    private Button makeBtn(int cx, int bw, int y, String key, Button.OnPress onPress, boolean clear) {
        return new StyledButton(cx - bw / 2, y, bw, 20, Component.translatable(key), onPress, clear);
    }

    /**
     * Stores the task on the card and sends it with no target block. It then rebuilds so the
     * status line and the clear button reflect the new task.
     */
    private void setTask(String taskType) {
        InstructionCardItem.setTaskType(cardStack, taskType);
        if (Minecraft.getInstance().player != null) {
            ModNetwork.sendToServer(new SetTaskPacket(taskType, null));
        }
        rebuildUI();
    }

    /**
     * Saves the block's registry id as the target, both on the stack and in the packet, and then
     * closes the screen.
     */
    private void setTaskWithBlock(Block block) {
        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(block);
        // Only the picker slots call this method, so any state other than `MINE_BLOCKS` here is
        // `LUMBER_BLOCKS`.
        String taskType = (currentState == MenuState.MINE_BLOCKS) ? "MINING" : "LUMBER";
        InstructionCardItem.setTaskType(cardStack, taskType);
        InstructionCardItem.setTargetBlock(cardStack, blockId.toString());
        if (Minecraft.getInstance().player != null) {
            ModNetwork.sendToServer(new SetTaskPacket(taskType, blockId.toString()));
        }
        onClose();
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // Finds the first `StyledButton` under the mouse, with the right and bottom edges
        // excluded. `BlockSlotButton`s are not counted, so they never show an info line.
        StyledButton nowHovered = null;
        for (Renderable w : this.renderables) {
            if (w instanceof StyledButton sb) {
                int bx = sb.getX(), by = sb.getY(), bw = sb.getWidth(), bh = sb.getHeight();
                if (mouseX >= bx && mouseX < bx + bw && mouseY >= by && mouseY < by + bh) { nowHovered = sb; break; }
            }
        }
        // Fade-in progress of the hover info line restarts whenever the hovered button changes
        if (nowHovered != hoveredBtn) { hoveredBtn = nowHovered; animProgress = 0f; }
        // The progress restarts at 0 and this same frame adds 0.15, so it reaches 1 after 7 frames
        // (7 × 0.15 = 1.05, capped at 1).
        if (hoveredBtn != null && animProgress < 1f) animProgress = Math.min(1f, animProgress + 0.15f);
        if (hoveredBtn == null) animProgress = 0f;

        int cx = this.width / 2;

        // The picker panel fills the screen apart from a 4 px margin. It shows the page label as
        // "page / total  (count)" and a notice when nothing matches.
        if (currentState == MenuState.MINE_BLOCKS || currentState == MenuState.LUMBER_BLOCKS) {
            int gridW = GRID_COLS * 28;
            int panelW = gridW + 24;
            int panelH = this.height - 8;
            int panelX = (this.width - panelW) / 2;
            int panelY = 4;
            drawPanel(gg, panelX, panelY, panelW, panelH);
            gg.drawCenteredString(this.font, this.getTitle(), cx, panelY + 8, HEADER_COLOR);
            gg.fill(panelX + 8, panelY + 22, panelX + panelW - 8, panelY + 23, PANEL_BORDER);

            String statusKey = getActiveTaskDisplay();
            gg.drawCenteredString(this.font, Component.translatable(statusKey), cx, panelY + 28, hasActiveTask() ? ACTIVE_COLOR : INACTIVE_COLOR);

            int totalPages = Math.max(1, (int) Math.ceil(filteredBlocks.size() / (double) SLOTS_PER_PAGE));
            gg.drawCenteredString(this.font, (currentPage + 1) + " / " + totalPages + "  (" + filteredBlocks.size() + ")", cx, this.height - 52, SUBTEXT_COLOR);

            if (filteredBlocks.isEmpty()) {
                gg.drawCenteredString(this.font, Component.translatable("gui.create_companions.no_results"), cx, 80, SUBTEXT_COLOR);
            }
        } else {
            // The menu states share a 200 px wide panel, with the heights set in their build
            // methods: `MAIN` 190, `TRANSPORT_OPTIONS` 200, `NONE_OPTIONS` 180.
            int panelW = 200, panelH = 190;
            if (currentState == MenuState.TRANSPORT_OPTIONS) panelH = 200;
            if (currentState == MenuState.NONE_OPTIONS) panelH = 180;
            int panelX = cx - panelW / 2;
            int panelY = (this.height - panelH) / 2;
            drawPanel(gg, panelX, panelY, panelW, panelH);
            gg.drawCenteredString(this.font, this.getTitle(), cx, panelY + 8, HEADER_COLOR);
            gg.fill(panelX + 8, panelY + 22, panelX + panelW - 8, panelY + 23, PANEL_BORDER);
            String statusKey = getActiveTaskDisplay();
            gg.drawCenteredString(this.font, Component.translatable(statusKey), cx, panelY + 28, hasActiveTask() ? ACTIVE_COLOR : INACTIVE_COLOR);

            if (hoveredBtn != null && animProgress > 0f) {
                String infoKey = getHoverInfoKey();
                if (infoKey != null) {
                    // The progress becomes the alpha of a gray line. At a progress of 0.3 the
                    // alpha is (int) 76.5 = 76.
                    int alpha = ((int)(animProgress * 255)) & 0xFF;
                    int infoColor = (alpha << 24) | 0x999999;
                    // Above the Back button of the submenus, which is drawn over whatever lies under it
                    int infoY = currentState == MenuState.MAIN ? panelY + panelH - 26 : panelY + panelH - 44;
                    gg.drawCenteredString(this.font, Component.translatable(infoKey), cx, infoY, infoColor);
                }
            }

            // A 10 px "?" box drawn 14 px in from the bottom-right corner of the panel.
            // `mouseClicked` finds it with the same arithmetic.
            int qbx = panelX + panelW - 14;
            int qby = panelY + panelH - 14;
            gg.fill(qbx, qby, qbx + 10, qby + 10, BTN_HOVER);
            gg.renderOutline(qbx, qby, 10, 10, PANEL_BORDER);
            gg.drawCenteredString(this.font, "?", qbx + 5, qby + 1, PANEL_BORDER);
        }

        // The widgets are drawn last, so they sit on top of the panel. `renderBackground` draws
        // nothing, so no default background covers the world behind the screen.
        super.render(gg, mouseX, mouseY, partialTick);
    }

    // Buttons are identified by their translated label text
    private String getHoverInfoKey() {
        // Returns null when nothing is hovered and for any button other than these six, such as
        // Back or Clear. If two keys translate to the same text, the first match in this order
        // wins.
        if (hoveredBtn == null) return null;
        String msg = hoveredBtn.getMessage().getString();
        if (msg.equals(Component.translatable("gui.create_companions.task_none.power_saving").getString()))
            return "gui.create_companions.task_none.power_saving.info";
        if (msg.equals(Component.translatable("gui.create_companions.task_transport.overdrive").getString()))
            return "gui.create_companions.task_transport.overdrive.info";
        if (msg.equals(Component.translatable("gui.create_companions.task_none.normal").getString()))
            return "gui.create_companions.task_none.normal.info";
        if (msg.equals(Component.translatable("gui.create_companions.task_mine").getString()))
            return "gui.create_companions.task_mine.info";
        if (msg.equals(Component.translatable("gui.create_companions.task_lumber").getString()))
            return "gui.create_companions.task_lumber.info";
        if (msg.equals(Component.translatable("gui.create_companions.task_transport").getString()))
            return "gui.create_companions.task_transport.info";
        return null;
    }

    /**
     * Fills the panel with its color, then draws a 1 px border in the gold color.
     */
    private void drawPanel(GuiGraphics gg, int x, int y, int w, int h) {
        gg.fill(x, y, x + w, y + h, PANEL_BG);
        gg.renderOutline(x, y, w, h, PANEL_BORDER);
    }

    @Override
    public void renderBackground(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {}

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The "?" box is only drawn outside the block picker
        if (button == 0 && currentState != MenuState.MINE_BLOCKS && currentState != MenuState.LUMBER_BLOCKS) {
            // Repeats `render`'s layout for the current state, so the click area follows the drawn
            // box. A hit opens `BetaInfoScreen` and returns true before any widget sees the click.
            int cx = this.width / 2;
            int panelW = 200, panelH = 190;
            if (currentState == MenuState.TRANSPORT_OPTIONS) panelH = 200;
            if (currentState == MenuState.NONE_OPTIONS) panelH = 180;
            int panelX = cx - panelW / 2;
            int panelY = (this.height - panelH) / 2;
            int qbx = panelX + panelW - 14;
            int qby = panelY + panelH - 14;
            if (mouseX >= qbx && mouseX <= qbx + 10 && mouseY >= qby && mouseY <= qby + 10) {
                Minecraft.getInstance().setScreen(new BetaInfoScreen());
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * A flat button whose background, border and text blend toward hover colors as `hoverAnim`
     * rises.
     */
    private static class StyledButton extends Button {
        private final boolean clear;
        /**
         * Owned by each button and advanced once per draw. It rises by 0.2 while hovered and falls
         * by 0.15 otherwise, so it grows faster than it fades.
         */
        private float hoverAnim = 0f;

        public StyledButton(int x, int y, int w, int h, Component msg, OnPress onPress, boolean clear) {
            super(x, y, w, h, msg, onPress, DEFAULT_NARRATION);
            this.clear = clear;
        }

        /**
         * The button grows upward by up to 2 px on hover; its bottom edge stays fixed. The text
         * keeps centered, `(h - 8) / 2` being 6 px for a height of 20.
         */
        @Override
        protected void renderWidget(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
            if (this.isHovered) {
                hoverAnim = Math.min(1f, hoverAnim + 0.2f);
            } else {
                hoverAnim = Math.max(0f, hoverAnim - 0.15f);
            }

            int bg = lerpColor(BTN_BG, clear ? CLEAR_HOVER : BTN_HOVER, hoverAnim);
            int border = lerpColor(BTN_BORDER, clear ? 0xFFFF6666 : BTN_BORDER_HOVER, hoverAnim);
            int textCol = lerpColor(TEXT_COLOR, clear ? 0xFFFF8888 : 0xFFFFFFFF, hoverAnim);

            int extraH = (int)(hoverAnim * 2);

            int x = this.getX();
            int y = this.getY() - extraH;
            int w = this.getWidth();
            int h = this.getHeight() + extraH;

            gg.fill(x, y, x + w, y + h, bg);
            gg.renderOutline(x, y, w, h, border);
            gg.drawCenteredString(Minecraft.getInstance().font, this.getMessage(), x + w / 2, y + (h - 8) / 2, textCol);
        }

        /**
         * Blends each 8-bit ARGB channel on its own and truncates toward zero. From 0xFF2A2A3E to
         * 0xFF3A3A5E at t = 0.5, red and green go 42 → 50 and blue goes 62 → 78, giving
         * 0xFF32324E.
         */
        static int lerpColor(int from, int to, float t) {
            int aF = (from >> 24) & 0xFF, rF = (from >> 16) & 0xFF, gF = (from >> 8) & 0xFF, bF = from & 0xFF;
            int aT = (to >> 24) & 0xFF, rT = (to >> 16) & 0xFF, gT = (to >> 8) & 0xFF, bT = to & 0xFF;
            int a = (int)(aF + (aT - aF) * t);
            int r = (int)(rF + (rT - rF) * t);
            int g = (int)(gF + (gT - gF) * t);
            int b = (int)(bF + (bT - bF) * t);
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * A square grid slot that shows a block's item icon and calls its `onPress` with that block
     * when clicked.
     */
    private static class BlockSlotButton extends Button {
        private final Block block;
        private float hoverAnim = 0f;

        public BlockSlotButton(int x, int y, int size, Block block, OnPress onPress) {
            super(x, y, size, size, Component.empty(), onPress, DEFAULT_NARRATION);
            this.block = block;
        }

        @Override
        protected void renderWidget(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
            if (this.isHovered) {
                hoverAnim = Math.min(1f, hoverAnim + 0.2f);
            } else {
                hoverAnim = Math.max(0f, hoverAnim - 0.15f);
            }

            int bg = StyledButton.lerpColor(BTN_BG, 0xFF4A4A6E, hoverAnim);
            int border = StyledButton.lerpColor(BTN_BORDER, BTN_BORDER_HOVER, hoverAnim);
            // The slot grows by up to 2 px on every side, so a 26 px slot becomes 30 px at full
            // hover.
            int extra = (int)(hoverAnim * 2);

            int x = this.getX() - extra;
            int y = this.getY() - extra;
            int s = this.getWidth() + extra * 2;

            gg.fill(x, y, x + s, y + s, bg);
            gg.renderOutline(x, y, s, s, border);
            // The icon stays at the slot's original center, (26 - 16) / 2 = 5 px in, whatever the
            // hover growth. A new `ItemStack` is made every frame, and the block's name is shown
            // as a tooltip while the slot is hovered.
            gg.renderItem(new ItemStack(block), this.getX() + (this.getWidth() - 16) / 2, this.getY() + (this.getHeight() - 16) / 2);
            if (this.isHovered) {
                gg.renderTooltip(Minecraft.getInstance().font, block.getName(), mouseX, mouseY);
            }
        }
    }
}
