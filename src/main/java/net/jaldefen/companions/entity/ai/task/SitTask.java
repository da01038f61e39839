/*
 * Keeps a sitting bot from moving. It declares no memory requirements, so only the bot's sitting
 * flag decides when it starts and how long it runs. It stops the bot's navigation on start and
 * again on every tick, so a path set while the bot sits is cleared by the next tick.
 */
package net.jaldefen.companions.entity.ai.task;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Keeps a sitting bot in place: runs while the bot sits and holds its navigation stopped.
 */
public class SitTask extends ExtendedBehaviour<CompanionBotEntity> {

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, CompanionBotEntity entity) {
        return entity.isSitting();
    }

    @Override
    protected boolean canStillUse(ServerLevel level, CompanionBotEntity entity, long gameTime) {
        return entity.isSitting();
    }

    @Override
    protected void start(CompanionBotEntity entity) {
        entity.getNavigation().stop();
    }

    @Override
    protected void tick(CompanionBotEntity entity) {
        // Stopping again each tick, not only in start, cancels any navigation begun while the bot
        // sits.
        entity.getNavigation().stop();
    }
}
