/*
 * Runs the bot's battery states as a SmartBrainLib behaviour. It starts when charge is at 20 or
 * below, or while the bot is powered down and not yet full. On start it either warns the owner (6
 * to 20) or shuts the bot down (5 or below). Tick then wakes the bot once charge reaches 100.
 */
package net.jaldefen.companions.entity.ai.task;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class BatteryCheckTask extends ExtendedBehaviour<CompanionBotEntity> {

    private boolean announcedLow = false;
    private boolean announcedDead = false;

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, CompanionBotEntity entity) {
        // A powered-down bot skips the threshold checks below, so the behaviour can keep running
        // for the whole recharge.
        if (entity.isPoweredDown())
            return entity.getBatteryLevel() < 100; // Actif en veille tant que la recharge n'est pas complète
        // Ne s'active QUE si la batterie est critique
        if (entity.getBatteryLevel() <= 20 && !announcedLow)
            return true;
        if (entity.getBatteryLevel() <= 5 && !entity.isPoweredDown())
            return true;
        return false;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, CompanionBotEntity entity, long gameTime) {
        if (entity.isPoweredDown())
            return entity.getBatteryLevel() < 100; // On reste actif tant qu'on n'atteint pas 100
        // Once the bot is awake, the behaviour only continues in the low band. After tick wakes
        // the bot at 100, this returns false because 100 exceeds 20, so stop runs and clears the
        // flags.
        return entity.getBatteryLevel() <= 20; // Reste actif tant que batterie basse ou vide
    }

    @Override
    protected void start(CompanionBotEntity entity) {
        announcedLow = false;
        announcedDead = false;
        // A bot that is already powered down gets no announcement; start only resets the flags and
        // leaves waking to tick.
        if (entity.isPoweredDown())
            return;

        // Annonce seuil low
        if (entity.getBatteryLevel() <= 20 && entity.getBatteryLevel() > 5 && !announcedLow) {
            entity.sayToOwner("chat.create_companions.bot.low_battery");
            entity.playBotSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.5f, 0.7f);
            announcedLow = true;
        }
        // Power-down
        else if (entity.getBatteryLevel() <= 5) {
            entity.setPoweredDown(true);
            entity.setSitting(true);
            entity.animationDispatcher.triggerPowerdown();
            entity.playBotSound(SoundEvents.ANVIL_LAND, 0.5f, 0.5f);
            entity.sayToOwner("chat.create_companions.bot.no_battery");
            announcedDead = true;
        }
    }

    @Override
    protected void tick(CompanionBotEntity entity) {
        // Réveil une fois la batterie pleine
        if (entity.isPoweredDown() && entity.getBatteryLevel() >= 100) {
            entity.setPoweredDown(false);
            entity.setSitting(false);
            entity.animationDispatcher.triggerSummon();
            entity.playBotSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.0f, 1.5f);
            entity.sayToOwner("chat.create_companions.bot.summoned");
        }
    }

    @Override
    protected void stop(CompanionBotEntity entity) {
        announcedLow = false;
        announcedDead = false;
    }
}
