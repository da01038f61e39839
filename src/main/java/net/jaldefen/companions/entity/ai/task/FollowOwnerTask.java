/*
 * Makes the bot follow its owner as a SmartBrainLib behaviour whenever it is free. Free means not
 * sitting, not powered down, no shield active, and no task other than NONE in its CURRENT_TASK
 * memory. Each tick it teleports to the owner beyond the configured teleport distance, walks
 * toward them beyond the follow distance, and otherwise stands idle facing them with an occasional
 * random glance. Starting and continuing share one check, so the behaviour ends once the bot is
 * within 1.5 blocks of its owner.
 */
package net.jaldefen.companions.entity.ai.task;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.jaldefen.companions.Config;
import net.jaldefen.companions.CreateCompanionsfromBeyond;
import net.jaldefen.companions.entity.ai.BotTaskType;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class FollowOwnerTask extends ExtendedBehaviour<CompanionBotEntity> {

    private static final double STOP_DISTANCE = 1.5;

    private int idleLookTimer = 0;

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, CompanionBotEntity entity) {
        return canUse(entity);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, CompanionBotEntity entity, long gameTime) {
        return canUse(entity);
    }

    private boolean canUse(CompanionBotEntity entity) {
        if (entity.isSitting() || entity.isPoweredDown() || entity.isShieldActive())
            return false;
        Optional<BotTaskType> currentTask = entity.getBrain()
                .getMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get());
        // An absent CURRENT_TASK memory counts as having no task, just like NONE.
        if (currentTask.isPresent() && currentTask.get() != BotTaskType.NONE)
            return false;
        LivingEntity owner = entity.getOwner();
        if (owner == null)
            return false;
        // With STOP_DISTANCE at 1.5, a bot 1.4 blocks from its owner fails this check and the
        // behaviour stops.
        return entity.distanceTo(owner) > STOP_DISTANCE;
    }

    @Override
    protected void start(CompanionBotEntity entity) {
        idleLookTimer = 0;
    }

    @Override
    protected void tick(CompanionBotEntity entity) {
        LivingEntity owner = entity.getOwner();
        if (owner == null)
            return;

        double distance = entity.distanceTo(owner);

        // Teleport si trop loin
        if (distance > Config.SERVER.teleportDistance.get()) {
            // The bot teleports to the owner's exact position and returns at once, so looking and
            // moving wait until the next tick.
            entity.teleportTo(owner.getX(), owner.getY(), owner.getZ());
            return;
        }

        entity.getLookControl().setLookAt(owner.getX(), owner.getEyeY(), owner.getZ());

        if (distance > Config.SERVER.followDistance.get()) {
            // Bouger vers le joueur
            entity.getNavigation().moveTo(owner, 0.8);
            entity.animationDispatcher.triggerWalk();
            idleLookTimer = 0;
        } else {
            // Assez proche — s'arrêter et regarder le joueur
            entity.getNavigation().stop();
            entity.animationDispatcher.triggerIdle();

            // De temps en temps, tourner la tête aléatoirement
            idleLookTimer++;
            // The counter only grows while the bot is close, and every walking tick resets it. A
            // random glance therefore happens after 41 consecutive idle ticks.
            if (idleLookTimer > 40) {
                idleLookTimer = 0;
                // Each random offset places the look target within one block of the owner on each
                // horizontal axis and within a quarter block of their eye height.
                entity.getLookControl().setLookAt(
                        owner.getX() + (entity.getRandom().nextDouble() - 0.5) * 2.0,
                        owner.getEyeY() + (entity.getRandom().nextDouble() - 0.5) * 0.5,
                        owner.getZ() + (entity.getRandom().nextDouble() - 0.5) * 2.0);
            }
        }
    }

    @Override
    protected void stop(CompanionBotEntity entity) {
        idleLookTimer = 0;
        // Stopping navigation and forcing idle keeps the bot from carrying on along an old path,
        // or from still playing the walk animation, after the behaviour ends.
        entity.getNavigation().stop();
        entity.animationDispatcher.triggerIdle();
    }
}
