/*
 * Sets server config values before building a TestWorld, then checks that a bot follows them:
 * battery drain rate, teleport distance, mining range and break time.
 */
package net.jaldefen.companions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void theServerConfigChangesWhatTheBotDoes() {
        // At drain rate 20, forty ticks take 2 points off, leaving 98. The bot starts 9 blocks
        // from the player, beyond the teleport distance of 8, so it ends at distance 0.
        Config.SERVER.normalDrainRate.set(20);
        Config.SERVER.teleportDistance.set(8.0);
        Config.SERVER.miningRange.set(4);
        TestWorld world = new TestWorld();
        CompanionBotEntity bot = world.bot(0.5, 9.5, true);
        world.tick(40);
        assertEquals(98, bot.getBatteryLevel());
        assertEquals(0.0, bot.distanceTo(world.player), 1e-6, "teleported from 9 blocks");

        // The stone is about 6 blocks from the player the bot now stands on, beyond mining range
        // 4, so 80 ticks of MINING leave it in place.
        world.set(6, 64, 0, Blocks.STONE);
        bot.setItem(CompanionBotEntity.CARD_SLOT, TestWorld.card("MINING"));
        world.tick(80);
        assertEquals(Blocks.STONE, world.level.getBlockState(new BlockPos(6, 64, 0)).getBlock());
    }

    @Test
    void aBreakTimeLongerThanOneRunStillBreaksTheBlock() {
        // A break timer of 100 ticks still leaves the cobblestone broken within 200 ticks.
        Config.SERVER.breakTimerTicks.set(100);
        TestWorld world = new TestWorld();
        world.set(2, 64, 0, Blocks.COBBLESTONE);
        world.bot(0.5, 1.5, true).setItem(CompanionBotEntity.CARD_SLOT, TestWorld.card("MINING"));
        world.tick(200);
        assertEquals(Blocks.AIR, world.level.getBlockState(new BlockPos(2, 64, 0)).getBlock());
    }
}
