/*
 * Drives the bot's card tasks end to end in a TestWorld. Each test builds blocks or chests, puts
 * an instruction card in the bot's card slot and runs a set number of ticks. It then checks
 * blocks, storage slots, chest contents and the chat keys the player was sent. Helpers build cards
 * from a task name, with a target block id or transport positions as "x,y,z" strings, place chests
 * at height 63 and sum their items.
 */
package net.jaldefen.companions;

import static net.jaldefen.companions.TestWorld.card;
import static net.jaldefen.companions.TestWorld.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import net.jaldefen.companions.entity.ai.BotTaskType;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class AutomationTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own world and no test sees
     * another's blocks or messages.
     */
    private final TestWorld world = new TestWorld();

    /**
     * Installs the card before any tick has run, unlike putInRunningBot, which lets the bot update
     * once first.
     */
    private CompanionBotEntity botWith(ItemStack card) {
        CompanionBotEntity bot = world.bot(0.5, 1.5, true);
        bot.setItem(CompanionBotEntity.CARD_SLOT, card);
        return bot;
    }

    /** The card goes into a bot that has already run, as a player puts it in. */
    private static void putInRunningBot(TestWorld in, ItemStack card) {
        CompanionBotEntity bot = in.bot(0.5, 1.5, true);
        // One tick before the card goes in, so it arrives in a bot that has already updated; the
        // 120 ticks after give the task time to be assigned and reported.
        in.tick(1);
        bot.setItem(CompanionBotEntity.CARD_SLOT, card);
        in.tick(120);
        assertTrue(told(in.player, "chat.create_companions.bot.task_assigned"));
    }

    private ItemStack cardFor(String task, String target) {
        ItemStack card = card(task);
        InstructionCardItem.setTargetBlock(card, target);
        return card;
    }

    private static ItemStack transportCard(String input, String output) {
        ItemStack card = card("TRANSPORT");
        InstructionCardItem.setInputPos(card, input);
        InstructionCardItem.setOutputPos(card, output);
        return card;
    }

    private Block blockAt(int x, int y, int z) {
        return world.level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    /**
     * Places a chest at y 63 and returns its item handler, looked up with no side given.
     */
    private IItemHandler chest(int x, int z) {
        world.set(x, 63, z, Blocks.CHEST);
        return world.level.getCapability(Capabilities.ItemHandler.BLOCK, new BlockPos(x, 63, z), null);
    }

    /**
     * Sums stack counts over every slot, whatever the items, so 27 full slots give 1728.
     */
    private int count(IItemHandler handler) {
        int total = 0;
        for (int i = 0; i < handler.getSlots(); i++) total += handler.getStackInSlot(i).getCount();
        return total;
    }

    @Test
    void aCardInTheSlotSetsTheTaskAndTakingItOutClearsIt() {
        CompanionBotEntity bot = world.bot(0.5, 1.5, true);
        world.tick(5);
        bot.setItem(CompanionBotEntity.CARD_SLOT, card("POWER_SAVING"));
        world.tick(20);
        // Within 20 ticks, the card's "POWER_SAVING" name must show up as the matching task type
        // in the brain memory.
        assertEquals(Optional.of(BotTaskType.POWER_SAVING), bot.getBrain().getMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get()));
        assertTrue(told(world.player, "chat.create_companions.bot.task_assigned"));

        world.tick(60);
        // The card is taken out without an update call, and the player is then moved about 10
        // blocks off so that following can be checked once the task is cleared.
        bot.removeItemNoUpdate(CompanionBotEntity.CARD_SLOT);
        world.player.setPos(10.5, 64, 1.5);
        world.tick(20);
        assertTrue(bot.getBrain().getMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get()).isEmpty());
        assertTrue(told(world.player, "chat.create_companions.bot.task_cleared"));
        world.tick(40);
        assertTrue(bot.distanceTo(world.player) <= 3.0);
    }

    @Test
    void miningBreaksTheCardsTargetBlockAndGathersIt() {
        world.set(4, 64, 1, Blocks.STONE);
        world.set(1, 64, 3, Blocks.COBBLESTONE);
        CompanionBotEntity bot = botWith(cardFor("MINING", "minecraft:stone"));
        world.tick(60);
        // Only the named block goes: the stone is broken, the cobblestone stays, and the first
        // storage slot holds stone.
        assertEquals(Blocks.AIR, blockAt(4, 64, 1));
        assertEquals(Blocks.COBBLESTONE, blockAt(1, 64, 3));
        assertEquals(Items.STONE, bot.getItem(CompanionBotEntity.STORAGE_START).getItem());
    }

    @Test
    void miningWithoutATargetTakesAnyPickaxeBlockButNotOthers() {
        world.set(3, 64, 1, Blocks.COBBLESTONE);
        world.set(-2, 64, 1, Blocks.OAK_LOG);
        CompanionBotEntity bot = botWith(card("MINING"));
        world.tick(60);
        // With no target, cobblestone counts as a pickaxe block and is taken, while the oak log
        // must survive.
        assertEquals(Blocks.AIR, blockAt(3, 64, 1));
        assertEquals(Blocks.OAK_LOG, blockAt(-2, 64, 1));
        assertEquals(Items.COBBLESTONE, bot.getItem(CompanionBotEntity.STORAGE_START).getItem());
    }

    @Test
    void miningGoesOnWhenTheStorageIsFull() {
        world.set(3, 64, 1, Blocks.COBBLESTONE);
        world.set(-3, 64, 1, Blocks.COBBLESTONE);
        CompanionBotEntity bot = botWith(card("MINING"));
        // Every storage slot is taken, yet both blocks must still be broken within 200 ticks; the
        // test does not look at where the drops went.
        TestWorld.fillStorage(bot);
        world.tick(200);
        assertEquals(Blocks.AIR, blockAt(3, 64, 1));
        assertEquals(Blocks.AIR, blockAt(-3, 64, 1));
    }

    @Test
    void miningAnUnknownBlockFindsNothing() {
        world.set(3, 64, 1, Blocks.STONE);
        // No block has this id, so the running bot must report no blocks and leave the stone in
        // place.
        putInRunningBot(world, cardFor("MINING", "minecraft:no_such_block"));
        assertEquals(Blocks.STONE, blockAt(3, 64, 1));
        assertTrue(told(world.player, "chat.create_companions.bot.mining.no_blocks"));
    }

    @Test
    void lumberChopsLogsAndSaysWhenThereAreNone() {
        world.set(3, 64, 1, Blocks.OAK_LOG);
        world.set(-3, 64, 1, Blocks.STONE);
        world.set(-1, 64, 3, Blocks.CHEST);
        CompanionBotEntity bot = botWith(card("LUMBER"));
        world.tick(60);
        assertEquals(Blocks.AIR, blockAt(3, 64, 1));
        assertEquals(Blocks.STONE, blockAt(-3, 64, 1));
        assertEquals(Blocks.CHEST, blockAt(-1, 64, 3), "a chest is no tree");
        assertEquals(Items.OAK_LOG, bot.getItem(CompanionBotEntity.STORAGE_START).getItem());

        // The 100 extra ticks after the only log is gone give the bot time to report that no trees
        // are left.
        world.tick(100);
        assertTrue(told(world.player, "chat.create_companions.bot.lumber.no_trees"));
    }

    @Test
    void transportCarriesItemsFromTheInputToTheOutputChest() {
        IItemHandler input = chest(2, 1);
        IItemHandler output = chest(9, 1);
        // One full stack of 64 must all reach the output chest, 7 blocks away, within 300 ticks.
        input.insertItem(0, new ItemStack(Items.COBBLESTONE, 64), false);
        ItemStack card = transportCard("2,63,1", "9,63,1");
        botWith(card);
        world.tick(300);
        assertEquals(0, count(input));
        assertEquals(64, count(output));
        assertTrue(told(world.player, "chat.create_companions.bot.transport.picking_up"));
        assertTrue(told(world.player, "chat.create_companions.bot.transport.done"));
    }

    @Test
    void cargoOnTheWayIsSavedWithTheBotAndDroppedWhenItIsKilled() {
        IItemHandler input = chest(2, 1);
        IItemHandler output = chest(9, 1);
        input.insertItem(0, new ItemStack(Items.COBBLESTONE, 7), false);
        ItemStack card = transportCard("2,63,1", "9,63,1");
        CompanionBotEntity bot = botWith(card);
        // Ticks one at a time, at most 100, until the bot has taken something from the input, so
        // the save below catches cargo in transit.
        for (int i = 0; i < 100 && count(input) == 7; i++) world.tick(1);
        // A second bot loads the first one's saved data and the first is discarded, so only the
        // loaded copy can finish the job.
        CompanionBotEntity loaded = world.bot(0, 0, false);
        loaded.load(bot.saveWithoutId(new CompoundTag()));
        bot.discard();
        // Up to 300 more ticks, stopping early once the input chest is empty.
        for (int i = 0; i < 300 && count(input) > 0; i++) world.tick(1);

        loaded.kill();
        // Adds up the cobblestone in item entities within 20 blocks sideways of the origin.
        int dropped = world.level.getEntitiesOfClass(ItemEntity.class, new AABB(-20, 0, -20, 20, 99, 20), e -> true)
                .stream().filter(e -> e.getItem().is(Items.COBBLESTONE)).mapToInt(e -> e.getItem().getCount()).sum();
        assertTrue(count(output) > 0 && dropped > 0);
        assertEquals(7, count(output) + dropped, "no item is lost");
    }

    @Test
    void transportSaysWhichContainerIsMissing() {
        putInRunningBot(world, card("TRANSPORT"));
        assertTrue(told(world.player, "chat.create_companions.bot.transport.no_input"));

        ItemStack card = card("TRANSPORT");
        InstructionCardItem.setInputPos(card, "2,63,1");
        // The second card is tried in a fresh world, so the first world's no_input message cannot
        // satisfy this check; it names an input position but no output.
        TestWorld other = new TestWorld();
        putInRunningBot(other, card);
        assertTrue(told(other.player, "chat.create_companions.bot.transport.no_output"));
    }

    @Test
    void aFullOutputChestKeepsTheCargoOffTheGround() {
        IItemHandler input = chest(2, 1);
        IItemHandler output = chest(4, 1);
        input.insertItem(0, new ItemStack(Items.COBBLESTONE, 5), false);
        // Every output slot is filled with 64 dirt, so 27 * 64 = 1728 is the total that must stay
        // unchanged.
        for (int i = 0; i < output.getSlots(); i++) output.insertItem(i, new ItemStack(Items.DIRT, 64), false);
        ItemStack card = transportCard("2,63,1", "4,63,1");
        botWith(card);
        world.tick(50);
        // The bot has taken some cobblestone, yet the output must be unchanged and no done message
        // must have been sent.
        assertTrue(count(input) < 5);
        assertEquals(27 * 64, count(output));
        assertFalse(told(world.player, "chat.create_companions.bot.transport.done"));
    }

    @Test
    void containersBeyond32BlocksSendTheBotToItsOwner() {
        // Both containers are 60 blocks from the origin, beyond 32. With the owner moved to x
        // 12.5, the bot must be past x 5 after 30 ticks.
        ItemStack card = transportCard("60,63,0", "-60,63,0");
        CompanionBotEntity bot = botWith(card);
        world.player.setPos(12.5, 64, 1.5);
        world.tick(30);
        assertTrue(bot.getX() > 5);
    }

    @Test
    void nothingRunsOnAnEmptyBattery() {
        world.set(3, 64, 1, Blocks.STONE);
        CompanionBotEntity bot = botWith(card("MINING"));
        // With the battery at 5 the mining task does nothing, and the stone 3 blocks away must
        // still stand after 60 ticks.
        bot.setBatteryLevel(5);
        world.tick(60);
        assertEquals(Blocks.STONE, blockAt(3, 64, 1));
    }
}
