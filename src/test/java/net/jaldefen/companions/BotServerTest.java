/*
 * Puts companion bots in a TestWorld server level and puts them through the spawn egg,
 * right-clicks from players, fuel items, ticking, saving and damage. Each test checks the outcome
 * as taming, sitting, battery level, animation, chat messages or inventory. Bots are made with
 * world.bot and clicked through the click helper, which sets the held item and the sneak state
 * before each interaction. Chat checks go through TestWorld.told, which compares fully translated
 * message text.
 */
package net.jaldefen.companions;

import static net.jaldefen.companions.TestWorld.card;
import static net.jaldefen.companions.TestWorld.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.jaldefen.companions.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BotServerTest {
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * world with its player at the origin.
     */
    private final TestWorld world = new TestWorld();
    private final ServerPlayer player = world.player;

    /**
     * Collects every bot in a box from -99 to 99 in x and z and 0 to 99 in y, which covers the
     * whole dirt floor. Tests index the result with get(0) and get(1), so they depend on the order
     * the level returns entities in.
     */
    private List<CompanionBotEntity> bots() {
        return world.level.getEntitiesOfClass(CompanionBotEntity.class, new AABB(-99, 0, -99, 99, 99, 99), b -> true);
    }

    /**
     * Puts a fresh spawn egg in the main hand and uses it on the top face of the dirt block at (x,
     * 63, z). The hit vector lies on y 64, which is where the test expects the bot's block
     * position to be.
     */
    private void useEgg(ServerPlayer user, int x, int z) {
        user.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COMPANION_BOT_SPAWN_EGG.get()));
        BlockHitResult hit = new BlockHitResult(new Vec3(x, 64, z), Direction.UP, new BlockPos(x, 63, z), false);
        user.getMainHandItem().getItem().useOn(new UseOnContext(user, InteractionHand.MAIN_HAND, hit));
    }

    /**
     * The held stack stays in the player's hand after the interaction, so tests read the leftover
     * fuel count from getMainHandItem. The sneak flag stays set on the player until the next click
     * overwrites it.
     */
    private void click(ServerPlayer who, CompanionBotEntity bot, ItemStack held, boolean shift) {
        who.setItemInHand(InteractionHand.MAIN_HAND, held);
        who.setShiftKeyDown(shift);
        who.interactOn(bot, InteractionHand.MAIN_HAND);
    }

    @Test
    void spawnEggSpawnsABotTamedToANearbyPlayerOnly() {
        // The egg is used two blocks from the player at (0.5, 0.5). The bot is tamed to that
        // player, and the one-item egg stack is used up.
        useEgg(player, 2, 0);
        CompanionBotEntity bot = bots().get(0);
        assertEquals(new BlockPos(2, 64, 0), bot.blockPosition());
        assertTrue(bot.isOwnedBy(player));
        assertTrue(player.getMainHandItem().isEmpty());

        // The player stands at (15, 15) and the egg is used at (-15, -15), about 42 blocks apart
        // horizontally. The second bot is left untamed. The test does not pin the exact radius.
        player.setPos(15, 64, 15);
        useEgg(player, -15, -15);
        assertEquals(2, bots().size());
        assertFalse(bots().get(1).isTame());
    }

    @Test
    void rightClickTamesAnUntamedBot() {
        // An untamed bot one block from the player is clicked with an empty hand. The click tames
        // it, sends the summoned message, starts the summon animation and leaves it standing.
        CompanionBotEntity bot = world.bot(1.5, 0.5, false);
        click(player, bot, ItemStack.EMPTY, false);
        assertTrue(bot.isOwnedBy(player));
        assertTrue(told(player, "chat.create_companions.bot.summoned"));
        assertEquals("summon", AzCommand.currentAnimation(bot));
        assertFalse(bot.isSitting());
    }

    @Test
    void theOwnersEmptyHandTogglesSittingAndASittingBotStaysPut() {
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        // The second player at (-1, -1) is not the owner, so their empty-handed click must leave
        // the bot standing.
        ServerPlayer stranger = world.addPlayer(-1, -1);
        click(stranger, bot, ItemStack.EMPTY, false);
        assertFalse(bot.isSitting());

        click(player, bot, ItemStack.EMPTY, false);
        assertTrue(bot.isSitting());
        assertTrue(told(player, "chat.create_companions.bot.sit"));
        // With the owner nine blocks away, a sitting bot keeps its X of exactly 1.5 through 60
        // ticks.
        player.setPos(10.5, 64, 0.5);
        world.tick(60);
        assertEquals(1.5, bot.getX(), 1e-9);

        click(player, bot, ItemStack.EMPTY, false);
        assertFalse(bot.isSitting());
        assertTrue(told(player, "chat.create_companions.bot.stand"));
        // Once standing again, the bot closes the nine-block gap to within 3 blocks in 60 ticks.
        world.tick(60);
        assertTrue(bot.distanceTo(player) <= 3.0);
    }

    @Test
    void fuelRechargesTheBatteryAndIsUsedUp() {
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        // Coal adds 10, so 50 becomes 60. Only one of the three coal is taken, leaving 2. The
        // recharged message carries the amount 10.
        bot.setBatteryLevel(50);
        click(player, bot, new ItemStack(Items.COAL, 3), false);
        assertEquals(60, bot.getBatteryLevel());
        assertEquals(2, player.getMainHandItem().getCount());
        assertTrue(told(player, "chat.create_companions.bot.recharged", 10));

        // A sneaking click still recharges: one diamond worth 40 takes 60 to exactly 100, and the
        // single-item stack is emptied.
        click(player, bot, new ItemStack(Items.DIAMOND), true);
        assertEquals(100, bot.getBatteryLevel());
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void eachFuelRestoresItsOwnAmount() {
        // Restore amount per fuel. Each fuel is tried from a level of 10, so no result here
        // reaches 100 (at most 10 + 40 = 50).
        Map<Item, Integer> amounts = Map.of(Items.COAL, 10, Items.CHARCOAL, 10, Items.REDSTONE, 15,
                Items.LAPIS_LAZULI, 15, Items.QUARTZ, 20, Items.AMETHYST_SHARD, 25, Items.EMERALD, 30, Items.DIAMOND, 40);
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        amounts.forEach((item, amount) -> {
            // Resetting to 10 before each item keeps every check independent of the iteration
            // order of Map.of, which is unspecified.
            bot.setBatteryLevel(10);
            click(player, bot, new ItemStack(item), false);
            assertEquals(10 + amount, bot.getBatteryLevel(), item.toString());
        });
    }

    @Test
    void rechargeIsCappedAndNeedsFuelRoomAndTheOwner() {
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        // From 95, a diamond worth 40 stops at 100 rather than 135, and only one of the two
        // diamonds is taken.
        bot.setBatteryLevel(95);
        click(player, bot, new ItemStack(Items.DIAMOND, 2), false);
        assertEquals(100, bot.getBatteryLevel());

        // At a full battery the fuel is refused, so the one diamond stays in hand.
        click(player, bot, new ItemStack(Items.DIAMOND), false);
        assertEquals(1, player.getMainHandItem().getCount());

        // Dirt is not a fuel, so neither the level nor the stack changes.
        bot.setBatteryLevel(50);
        click(player, bot, new ItemStack(Items.DIRT), false);
        assertEquals(50, bot.getBatteryLevel());
        assertEquals(1, player.getMainHandItem().getCount());

        // A diamond from a non-owner leaves the battery at 50.
        ServerPlayer stranger = world.addPlayer(-1, -1);
        click(stranger, bot, new ItemStack(Items.DIAMOND), false);
        assertEquals(50, bot.getBatteryLevel());

        // In creative mode the coal still adds 10, but the stack keeps its count of 1.
        player.setGameMode(GameType.CREATIVE);
        click(player, bot, new ItemStack(Items.COAL), false);
        assertEquals(60, bot.getBatteryLevel());
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void aPoweredDownBotWakesWhenRechargedAboveTen() {
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        // The bot starts at 0, powered down and sitting. One coal brings it to exactly 10, which
        // is not above 10, so it stays powered down.
        bot.setBatteryLevel(0);
        bot.setPoweredDown(true);
        bot.setSitting(true);
        click(player, bot, new ItemStack(Items.COAL), false);
        assertEquals(10, bot.getBatteryLevel());
        assertTrue(bot.isPoweredDown());

        // A second coal, given while sneaking, takes it to 20. That wakes the bot and also stands
        // it up.
        click(player, bot, new ItemStack(Items.COAL), true);
        assertFalse(bot.isPoweredDown());
        assertFalse(bot.isSitting());
    }

    @Test
    void theBatteryDrainsAtTheRateOfTheBotsMode() {
        // Four owned bots are made the same way, one per drain mode: plain, shield on, overdrive
        // card and power-saving card.
        CompanionBotEntity normal = world.bot(1.5, 0.5, true);
        CompanionBotEntity shielding = world.bot(1.5, 1.5, true);
        CompanionBotEntity overdrive = world.bot(1.5, 2.5, true);
        CompanionBotEntity saving = world.bot(1.5, 3.5, true);
        shielding.setShieldActive(true);
        overdrive.setItem(CompanionBotEntity.CARD_SLOT, card("TRANSPORT_OVERDRIVE"));
        saving.setItem(CompanionBotEntity.CARD_SLOT, card("POWER_SAVING"));
        // After 540 ticks from the same starting level, the results are 97 for plain, 91 for
        // shield, 94 for overdrive and 99 for power saving. Shielding drains fastest and power
        // saving drains slowest.
        world.tick(540);
        assertEquals(97, normal.getBatteryLevel());
        assertEquals(91, shielding.getBatteryLevel());
        assertEquals(94, overdrive.getBatteryLevel());
        assertEquals(99, saving.getBatteryLevel());
    }

    @Test
    void aLowBatteryWarnsTheOwnerAndAnEmptyOnePowersDown() {
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        // A level of 20 is already low: one tick is enough for the warning, and the bot keeps
        // running.
        bot.setBatteryLevel(20);
        world.tick(1);
        assertTrue(told(player, "chat.create_companions.bot.low_battery"));
        assertFalse(bot.isPoweredDown());

        // From 5 the battery runs out within 61 ticks. The bot then powers down, sits, tells the
        // owner and plays the powerdown animation.
        bot.setBatteryLevel(5);
        world.tick(61);
        assertTrue(bot.isPoweredDown());
        assertTrue(bot.isSitting());
        assertTrue(told(player, "chat.create_companions.bot.no_battery"));
        assertEquals("powerdown", AzCommand.currentAnimation(bot));
    }

    @Test
    void savingAndLoadingKeepsTheBotsState() {
        // The state written here is the battery level, the flags, a MINING card with a target
        // block and input position, the first storage slot and the last slot (MAX_TOTAL_SLOTS -
        // 1). It goes out with saveWithoutId and is loaded into another bot.
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        bot.setBatteryLevel(37);
        bot.setSitting(true);
        bot.setPoweredDown(true);
        ItemStack card = card("MINING");
        InstructionCardItem.setTargetBlock(card, "minecraft:stone");
        InstructionCardItem.setInputPos(card, "1,2,3");
        bot.setItem(CompanionBotEntity.CARD_SLOT, card);
        bot.setItem(CompanionBotEntity.STORAGE_START, new ItemStack(Items.COBBLESTONE, 12));
        bot.setItem(CompanionBotEntity.MAX_TOTAL_SLOTS - 1, new ItemStack(Items.DIAMOND, 3));

        // The receiving bot is created untamed at the origin, so its owner can only come from the
        // saved tag.
        CompanionBotEntity loaded = world.bot(0, 0, false);
        loaded.load(bot.saveWithoutId(new CompoundTag()));
        assertEquals(37, loaded.getBatteryLevel());
        assertTrue(loaded.isSitting() && loaded.isPoweredDown());
        assertTrue(loaded.isOwnedBy(player));
        ItemStack loadedCard = loaded.getCard();
        assertEquals("MINING", InstructionCardItem.getTaskType(loadedCard));
        assertEquals("minecraft:stone", InstructionCardItem.getTargetBlock(loadedCard));
        assertEquals("1,2,3", InstructionCardItem.getInputPos(loadedCard));
        assertEquals(12, loaded.getItem(CompanionBotEntity.STORAGE_START).getCount());
        assertEquals(Items.DIAMOND, loaded.getItem(CompanionBotEntity.MAX_TOTAL_SLOTS - 1).getItem());
    }

    @Test
    void onlyTheGenericKillHurtsTheBotAndItDropsEverything() {
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        bot.setItem(CompanionBotEntity.CARD_SLOT, card("NONE"));
        bot.setItem(CompanionBotEntity.STORAGE_START + 40, new ItemStack(Items.STONE, 5));
        // Neither a player attack nor generic damage of 100 is accepted: hurt returns false and
        // health stays at 40, the base max health that LoadTest checks.
        assertFalse(bot.hurt(bot.damageSources().playerAttack(), 100));
        assertFalse(bot.hurt(bot.damageSources().generic(), 100));
        assertEquals(40, bot.getHealth());

        // After kill, the card and then the stone lie as item entities within 9 blocks, in that
        // order, and the bot's container is left empty.
        bot.kill();
        assertFalse(bot.isAlive());
        List<ItemEntity> drops = world.level.getEntitiesOfClass(ItemEntity.class, new AABB(-9, 0, -9, 9, 99, 9), e -> true);
        assertEquals(List.of(ModItems.INSTRUCTION_CARD.get(), Items.STONE), drops.stream().map(e -> e.getItem().getItem()).toList());
        assertTrue(bot.isEmpty());
    }
}
