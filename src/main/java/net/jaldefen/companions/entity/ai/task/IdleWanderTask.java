/*
 * Keeps an ownerless bot with no assigned task ambling around its position. Starting and
 * continuing both require not sitting, not powered down, no owner, and no CURRENT_TASK other than
 * NONE; only start also refuses while the shield is active. Each tick spawns particles every 40
 * ticks, picks a random nearby point whenever the cooldown runs out, and turns the bot's gaze to a
 * random spot at eye height.
 */
package net.jaldefen.companions.entity.ai.task;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.jaldefen.companions.CreateCompanionsfromBeyond;
import net.jaldefen.companions.entity.ai.BotTaskType;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class IdleWanderTask extends ExtendedBehaviour<CompanionBotEntity> {

    /**
     * Ticks left before the next wander point. At 0 or below, the next tick picks a new one.
     */
    private int wanderCooldown = 0;
    /**
     * Tick count since start; it sets the particle rhythm, so the first particles appear on the
     * 40th tick.
     */
    private int idleTicks = 0;

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, CompanionBotEntity entity) {
        if (entity.isSitting() || entity.isPoweredDown() || entity.isShieldActive())
            return false;
        // Uniquement si aucune tâche active
        Optional<BotTaskType> currentTask = entity.getBrain()
                .getMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get());
        if (currentTask.isPresent() && currentTask.get() != BotTaskType.NONE)
            return false;
        // Any owner hands control to the follow behaviour. The same check in canStillUse ends
        // wandering as soon as an owner is set.
        if (entity.getOwner() != null)
            return false; // FollowOwnerTask prend le relais
        return true;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, CompanionBotEntity entity, long gameTime) {
        if (entity.isSitting() || entity.isPoweredDown())
            return false;
        if (entity.getOwner() != null)
            return false;
        Optional<BotTaskType> currentTask = entity.getBrain()
                .getMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get());
        if (currentTask.isPresent() && currentTask.get() != BotTaskType.NONE)
            return false;
        return true;
    }

    @Override
    protected void tick(CompanionBotEntity entity) {
        idleTicks++;

        // Particules idle périodiques
        if (idleTicks % 40 == 0) {
            entity.spawnIdleParticles();
        }

        // Mouvement aléatoire léger
        if (wanderCooldown <= 0) {
            // nextDouble() is in [0,1); subtracting 0.5 and multiplying by 8 gives an offset in
            // [-4,4). For example, 0.75 gives +2 blocks.
            double wanderX = entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 8;
            double wanderZ = entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 8;
            // moveTo reports whether a path was found. The walk animation plays only then,
            // otherwise the idle animation does.
            if (entity.getNavigation().moveTo(wanderX, entity.getY(), wanderZ, 0.3)) {
                entity.animationDispatcher.triggerWalk();
            } else {
                entity.animationDispatcher.triggerIdle();
            }
            // nextInt(60) returns 0 to 59, so the wait is 60 to 119 ticks before the next point.
            wanderCooldown = 60 + entity.getRandom().nextInt(60);
        } else {
            wanderCooldown--;
            // Sends idle every tick once the path is done. The dispatcher forwards it only when
            // the previous command differed.
            if (entity.getNavigation().isDone()) {
                entity.animationDispatcher.triggerIdle();
            }
        }

        // Regarder autour
        entity.getLookControl().setLookAt(
                entity.getX() + (entity.getRandom().nextDouble() - 0.5) * 4,
                entity.getEyeY(),
                entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * 4);
    }

    @Override
    protected void start(CompanionBotEntity entity) {

        // Zeroing the cooldown makes the first tick choose a wander point at once.
        wanderCooldown = 0;
        idleTicks = 0;
        entity.animationDispatcher.triggerIdle();
    }

    @Override
    protected void stop(CompanionBotEntity entity) {
        wanderCooldown = 0;
        idleTicks = 0;
        // Stops any path still in progress so the bot does not finish its wander after control
        // moves to another behaviour.
        entity.getNavigation().stop();
        entity.animationDispatcher.triggerIdle();
    }
}
