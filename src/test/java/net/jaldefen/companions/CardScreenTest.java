/*
 * Runs the instruction card screen through the real client. The client player holds one NONE card
 * and the server player holds serverCard. Clicks on screen widgets must change serverCard through
 * the network. Widgets are found by their displayed text. Block-picker entries have empty text, so
 * widgets("") returns them, with the search box first. openCard opens the screen by using the held
 * card while looking straight up.
 */
package net.jaldefen.companions;

import static net.jaldefen.companions.TestWorld.card;
import static net.jaldefen.companions.TestWorld.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import io.netty.buffer.Unpooled;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.jaldefen.companions.network.ModNetwork;
import net.jaldefen.companions.network.SetTaskPacket;
import net.jaldefen.companions.screen.BetaInfoScreen;
import net.jaldefen.companions.screen.BlockSelectionHandler;
import net.jaldefen.companions.screen.InstructionCardScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CardScreenTest {
    private final TestWorld world = new TestWorld();
    private final Minecraft mc = Minecraft.getInstance();
    private final LocalPlayer client = world.join();
    /**
     * The server-side copy of the card; task assertions read this one rather than the client's.
     */
    private final ItemStack serverCard = card("NONE");

    /**
     * Both sides start each test holding a NONE card in the main hand.
     */
    CardScreenTest() {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, serverCard);
        client.setItemInHand(InteractionHand.MAIN_HAND, card("NONE"));
    }

    private InstructionCardScreen openCard() {
        // A pitch of -90 looks straight up, so the use hits no block and opens the card screen
        // instead of selecting one.
        client.setXRot(-90f);
        mc.startUseItem();
        return assertInstanceOf(InstructionCardScreen.class, mc.screen);
    }

    private List<AbstractWidget> widgets(String text) {
        // Every child of the screen is cast to AbstractWidget before filtering. Matching is by the
        // final displayed string, so keys must be translated first, as click(String) does.
        return mc.screen.children().stream().map(AbstractWidget.class::cast)
                .filter(w -> w.getMessage().getString().equals(text)).toList();
    }

    private void click(AbstractWidget widget) {
        // Presses the left button (0) one pixel in from the widget's top-left corner, so the click
        // lands inside its bounds.
        mc.screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    private void click(String key) {
        // Clicks the first widget whose text equals the translation of key.
        click(widgets(Component.translatable(key).getString()).get(0));
    }

    private String serverTask() {
        return InstructionCardItem.getTaskType(serverCard);
    }

    @Test
    void theCardScreenSetsEachTaskOnTheServerCard() {
        openCard();
        click("gui.create_companions.task_none");
        // Rendering with the mouse over the power-saving button draws its info line. The top of
        // that line plus the 9-pixel line height must not pass the top of Back.
        AbstractWidget saving = widgets(Component.translatable("gui.create_companions.task_none.power_saving").getString()).get(0);
        RecordingGraphics drawn = new RecordingGraphics();
        mc.screen.render(drawn, saving.getX() + 1, saving.getY() + 1, 0f);
        int info = drawn.y("gui.create_companions.task_none.power_saving.info");
        assertTrue(info + RecordingGraphics.LINE_HEIGHT <= widgets(Component.translatable("gui.back").getString()).get(0).getY(), "the hover info shows above Back");
        click("gui.create_companions.task_none.power_saving");
        assertEquals("POWER_SAVING", serverTask());
        // Choosing normal sets the task back to NONE.
        click("gui.create_companions.task_none.normal");
        assertEquals("NONE", serverTask());
        click("gui.back");

        click("gui.create_companions.task_transport");
        click("gui.create_companions.task_transport.overdrive");
        assertEquals("TRANSPORT_OVERDRIVE", serverTask());
        // The card in the client player's hand is updated too, not only the server card.
        assertEquals("TRANSPORT_OVERDRIVE", InstructionCardItem.getTaskType(client.getMainHandItem()));
        click("gui.back");

        click("gui.create_companions.clear_task");
        assertEquals("NONE", serverTask());

        click("gui.create_companions.task_lumber");
        // Index 0 of the empty-text widgets is the search box, so index 1 is the first block
        // entry. Here it picks birch log, sets LUMBER and closes the screen.
        click(widgets("").get(1));
        assertEquals("LUMBER", serverTask());
        assertEquals("minecraft:birch_log", InstructionCardItem.getTargetBlock(serverCard));
        assertNull(mc.screen);
    }

    @Test
    void theMiningPickerSearchesAndPagesThroughPickaxeBlocks() {
        // Fifty extra blocks tagged as mineable with a pickaxe make the picker list long enough to
        // need a second page.
        for (int i = 0; i < 50; i++) {
            Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("test", "rock_" + i),
                    new Block(Set.of(BlockTags.MINEABLE_WITH_PICKAXE)));
        }
        openCard();
        click("gui.create_companions.task_mine");
        // Page one holds the search box plus 45 block buttons. Page two holds the remaining 52 -
        // 45 = 7, so the picker lists 52 blocks in all.
        assertEquals(1 + 45, widgets("").size());
        click(widgets("▶").get(0));
        assertEquals(1 + 52 - 45, widgets("").size());

        EditBox search = (EditBox) widgets("").get(0);
        // The search box must be clicked to take focus before charTyped reaches it.
        click(search);
        for (char c : "cobble".toCharArray()) mc.screen.charTyped(c, 0);
        // Typing cobble leaves the search box plus one block button, which is cobblestone.
        List<AbstractWidget> found = widgets("");
        assertEquals(2, found.size());
        click(found.get(1));
        assertEquals("MINING", serverTask());
        assertEquals("minecraft:cobblestone", InstructionCardItem.getTargetBlock(serverCard));
    }

    @Test
    void transportInputAndOutputAreChosenByClickingABlock() {
        // The chest sits under the player at the origin, so looking straight down (pitch 90)
        // targets it.
        world.set(0, 63, 0, Blocks.CHEST);
        openCard();
        click("gui.create_companions.task_transport");
        // Choosing input closes the screen, sets TRANSPORT on the server card, sends the
        // select_input prompt and turns on block selection.
        click("gui.create_companions.task_transport.input");
        assertNull(mc.screen);
        assertEquals("TRANSPORT", serverTask());
        assertTrue(told(world.player, "gui.create_companions.action_bar.select_input"));
        assertTrue(BlockSelectionHandler.isSelectingBlock());

        // A use aimed at the sky keeps selection on. setScreen(null) clears any screen before the
        // real pick.
        client.setXRot(-90f);
        mc.startUseItem();
        assertTrue(BlockSelectionHandler.isSelectingBlock(), "a click at the sky selects nothing");
        mc.setScreen(null);

        client.setXRot(90f);
        mc.startUseItem();
        // The position is stored as an "x,y,z" string, and the use that picks it opens no screen.
        assertEquals("0,63,0", InstructionCardItem.getInputPos(serverCard));
        assertTrue(told(world.player, "gui.create_companions.action_bar.input_set", "0,63,0"));
        assertNull(mc.screen, "the selecting click does not open the card");

        openCard();
        click("gui.create_companions.task_transport");
        click("gui.create_companions.task_transport.output");
        client.setXRot(90f);
        mc.startUseItem();
        assertEquals("0,63,0", InstructionCardItem.getOutputPos(serverCard));
        assertTrue(told(world.player, "gui.create_companions.action_bar.output_set", "0,63,0"));
    }

    @Test
    void theQuestionMarkOpensTheBetaInfo() {
        Screen card = openCard();
        // The question mark sits 9 pixels in from the bottom-right corner of a panel centred on
        // screen, 100 pixels either side of the middle and 190 tall. So x = width / 2 + 100 - 9
        // and y = (height - 190) / 2 + 190 - 9.
        mc.screen.mouseClicked(card.width / 2 + 100 - 9, (card.height - 190) / 2 + 190 - 9, 0);
        assertInstanceOf(BetaInfoScreen.class, mc.screen);
        click("gui.create_companions.beta_info.close");
        assertNull(mc.screen);
    }

    @Test
    void aTaskReachesACardInTheOffHandOrNoCardAtAll() {
        // With the main hand empty, a SetTaskPacket sent straight to the server still finds the
        // card in the off hand.
        world.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        world.player.setItemInHand(InteractionHand.OFF_HAND, serverCard);
        ModNetwork.sendToServer(new SetTaskPacket("MINING", "minecraft:stone"));
        assertEquals("MINING", serverTask());
        assertEquals("minecraft:stone", InstructionCardItem.getTargetBlock(serverCard));

        // A null block id changes the task to LUMBER but keeps the earlier stone target.
        ModNetwork.sendToServer(new SetTaskPacket("LUMBER", null));
        assertEquals("minecraft:stone", InstructionCardItem.getTargetBlock(serverCard), "no block id keeps the target");

        // With no card in either hand, the NONE packet changes nothing, so serverCard still reads
        // LUMBER.
        world.player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        ModNetwork.sendToServer(new SetTaskPacket("NONE", null));
        assertEquals("LUMBER", serverTask());
    }

    @Test
    void aBlankBlockIdDecodesToNull() {
        // A null block id must come back as null after an encode and decode through STREAM_CODEC.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        SetTaskPacket.STREAM_CODEC.encode(buf, new SetTaskPacket("MINING", null));
        assertNull(SetTaskPacket.STREAM_CODEC.decode(buf).blockId());
    }
}
