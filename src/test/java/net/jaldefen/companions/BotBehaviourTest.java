/*
 * Checks what the bot does with no card: following or teleporting to its owner, wandering without
 * one, shielding a hurt owner and gathering dropped items into storage. Each test places a bot,
 * ticks the world and checks positions, distances, effects or slot counts.
 */
package net.jaldefen.companions;

import static net.jaldefen.companions.TestWorld.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class BotBehaviourTest {
    private final TestWorld world = new TestWorld();

    /**
     * Adds the stack as an item entity at height 64 and returns it, so a test can check later
     * whether it is still alive.
     */
    private ItemEntity drop(double x, double z, ItemStack stack) {
        ItemEntity item = new ItemEntity(world.level, x, 64, z, stack);
        world.level.addFreshEntity(item);
        return item;
    }

    @Test
    void aTamedBotWalksToItsOwnerAndWaitsNearThem() {
        CompanionBotEntity bot = world.bot(10.5, 0.5, true);
        world.tick(10);
        // After 10 ticks from x 10.5 the bot must be between 8 and 10, so it got there by walking
        // rather than by jumping to the owner.
        assertTrue(bot.getX() < 10.0 && bot.getX() > 8.0, "walks, no teleport: " + bot.getX());
        world.tick(40);
        double near = bot.distanceTo(world.player);
        // The bot must stop between 1.5 and 3 blocks away, and 40 more ticks must not move it by
        // more than 1e-6.
        assertTrue(near <= 3.0 && near > 1.5, "stops near the owner: " + near);
        world.tick(40);
        assertEquals(near, bot.distanceTo(world.player), 1e-6);
    }

    @Test
    void aBotFartherThan32BlocksTeleportsToItsOwner() {
        CompanionBotEntity far = world.bot(0.5, 32.4, true);
        CompanionBotEntity farther = world.bot(0.5, -33.0, true);
        // After a single tick, only the bot placed farther out must end exactly on the player; the
        // nearer one stays over 30 blocks off.
        world.tick(1);
        assertTrue(far.distanceTo(world.player) > 30);
        assertEquals(0.0, farther.distanceTo(world.player), 1e-6);
    }

    @Test
    void aBotWithNoOwnerWandersAround() {
        CompanionBotEntity bot = world.bot(5.5, 5.5, false);
        world.tick(100);
        assertTrue(Math.abs(bot.getX() - 5.5) + Math.abs(bot.getZ() - 5.5) > 0.1);
    }

    @Test
    void aHurtOwnerIsShieldedUntilHealed() {
        CompanionBotEntity bot = world.bot(2.5, 0.5, true);
        // With the default maximum of 20, health 9 is 45%, and the test expects the shield, the
        // message and both effects.
        world.player.setHealth(9);
        world.tick(20);
        assertTrue(bot.isShieldActive());
        assertTrue(told(world.player, "chat.create_companions.bot.protecting"));
        assertTrue(world.player.hasEffect(MobEffects.REGENERATION));
        assertTrue(world.player.hasEffect(MobEffects.DAMAGE_RESISTANCE));

        // Health 17 is 85% and keeps the shield; 18 is exactly 90% and must drop it after one
        // tick.
        world.player.setHealth(17);
        world.tick(60);
        assertTrue(bot.isShieldActive(), "held below 90%");
        world.player.setHealth(18);
        world.tick(1);
        assertFalse(bot.isShieldActive());
    }

    @Test
    void aBotAtFortyPercentDoesNotShield() {
        CompanionBotEntity bot = world.bot(2.5, 0.5, true);
        // At 40% battery the bot must neither shield nor grant regeneration, even at health 5.
        bot.setBatteryLevel(40);
        world.player.setHealth(5);
        world.tick(20);
        assertFalse(bot.isShieldActive());
        assertFalse(world.player.hasEffect(MobEffects.REGENERATION));
    }

    @Test
    void itemsDroppedWithinSixteenBlocksAreGatheredWithTheOwnerBeside() {
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        // The cobblestone lies 6 blocks from the bot and must be taken; the diamond lies 19 blocks
        // off and must stay.
        ItemEntity near = drop(7.5, 0.5, new ItemStack(Items.COBBLESTONE, 3));
        ItemEntity far = drop(-17.5, 0.5, new ItemStack(Items.DIAMOND));
        world.tick(60);
        assertFalse(near.isAlive());
        assertEquals(3, bot.getItem(CompanionBotEntity.STORAGE_START).getCount());
        assertTrue(far.isAlive());
    }

    @Test
    void aFullBotLeavesAnItemItCannotTakeAndFollowsItsOwner() {
        CompanionBotEntity bot = world.bot(1.5, 0.5, true);
        TestWorld.fillStorage(bot);
        ItemEntity item = drop(7.5, 0.5, new ItemStack(Items.DIRT));
        // The owner moves about 10 blocks the other way, so after 120 ticks the bot must be beside
        // them and the dirt still on the ground.
        world.player.setPos(-8.5, 64, 0.5);
        world.tick(120);
        assertTrue(item.isAlive());
        assertTrue(bot.distanceTo(world.player) <= 3.0, "follows: " + bot.distanceTo(world.player));
    }

    @Test
    void aFullStorageLeavesTheItemOnTheGround() {
        CompanionBotEntity bot = world.bot(-10.5, -10.5, false);
        TestWorld.fillStorage(bot);
        ItemEntity item = drop(-10.5, -10.5, new ItemStack(Items.DIRT, 2));
        // With every slot full the pick-up takes nothing, and both items stay on the entity.
        bot.pickUpItem(item);
        assertTrue(item.isAlive());
        assertEquals(2, item.getItem().getCount());

        // A 63-stack of dirt in the last slot leaves room for exactly one, so the slot reaches 64
        // and one dirt stays on the ground.
        bot.setItem(CompanionBotEntity.MAX_TOTAL_SLOTS - 1, new ItemStack(Items.DIRT, 63));
        bot.pickUpItem(item);
        assertEquals(64, bot.getItem(CompanionBotEntity.MAX_TOTAL_SLOTS - 1).getCount());
        assertEquals(1, item.getItem().getCount());
        assertTrue(item.isAlive());
    }
}
