/*
 * Makes a task-free bot walk to and pick up the nearest dropped item within a 16-block box. Start
 * is refused while the bot is sitting, powered down, shielded, or holds a CURRENT_TASK memory
 * other than NONE; canStillUse repeats these checks except the shield. Each tick keeps one target,
 * picks it up within 2.5 blocks and otherwise paths toward it, dropping the target after 40 ticks
 * out of reach. Items that survive pickUpItem are kept in noRoomItems so findClosestItem skips
 * them until the next start.
 */
package net.jaldefen.companions.entity.ai.task;

import com.mojang.datafixers.util.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.jaldefen.companions.CreateCompanionsfromBeyond;
import net.jaldefen.companions.entity.ai.BotTaskType;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.item.ItemEntity;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class GatherNearbyItemsTask extends ExtendedBehaviour<CompanionBotEntity> {

    private static final double SEARCH_RADIUS = 16.0;
    private static final double PICKUP_DISTANCE = 2.5;
    private ItemEntity currentTarget = null;
    private int stuckTimer = 0;
    /**
     * Items still alive after a pickup attempt. findClosestItem filters them out, and only start
     * clears the set.
     */
    private final Set<ItemEntity> noRoomItems = new HashSet<>();

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, CompanionBotEntity entity) {
        if (entity.isSitting() || entity.isPoweredDown() || entity.isShieldActive())
            return false;
        Optional<BotTaskType> currentTask = entity.getBrain()
                .getMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get());
        if (currentTask.isPresent() && currentTask.get() != BotTaskType.NONE)
            return false;
        // The behaviour starts only if at least one eligible item exists, so it never runs with
        // nothing to chase.
        return findClosestItem(entity) != null;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, CompanionBotEntity entity, long gameTime) {
        if (entity.isSitting() || entity.isPoweredDown())
            return false;
        Optional<BotTaskType> currentTask = entity.getBrain()
                .getMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get());
        if (currentTask.isPresent() && currentTask.get() != BotTaskType.NONE)
            return false;
        // While the current target is still a live, non-empty item, it keeps the behaviour running
        // without a new scan.
        if (currentTarget != null && currentTarget.isAlive() && !currentTarget.getItem().isEmpty())
            return true;
        return findClosestItem(entity) != null;
    }

    @Override
    protected void start(CompanionBotEntity entity) {
        currentTarget = null;
        stuckTimer = 0;
        noRoomItems.clear();
    }

    @Override
    protected void tick(CompanionBotEntity entity) {
        // Looks for a new target once the old one is gone or empty, and resets stuckTimer so the
        // new target gets a full 40 ticks.
        if (currentTarget == null || !currentTarget.isAlive() || currentTarget.getItem().isEmpty()) {
            currentTarget = findClosestItem(entity);
            stuckTimer = 0;
        }

        if (currentTarget == null)
            return;

        double dist = entity.distanceTo(currentTarget);

        // Uses real distance here, while findClosestItem ranks by squared distance. Both give the
        // same ordering, so either works for choosing the nearest.
        if (dist <= PICKUP_DISTANCE) {
            // Ramasser l'item
            entity.getNavigation().stop();
            entity.pickUpItem(currentTarget);
            // Stockage plein — oublier l'item au lieu de le reprendre sans fin
            if (currentTarget.isAlive()) noRoomItems.add(currentTarget);
            currentTarget = null;
            stuckTimer = 0;
            return;
        }

        // Se déplacer vers l'item
        entity.getLookControl().setLookAt(
                currentTarget.getX(), currentTarget.getY(), currentTarget.getZ());
        entity.getNavigation().moveTo(
                currentTarget.getX(), currentTarget.getY(), currentTarget.getZ(), 1.0);
        entity.animationDispatcher.triggerWalk();

        stuckTimer++;
        // Counts only ticks spent out of pickup range of this target. On the 41st such tick the
        // target is cleared, and the next tick searches again, which can pick the same item if it
        // is still the closest.
        if (stuckTimer > 40) {
            // Bloqué — chercher un autre item
            currentTarget = null;
            stuckTimer = 0;
        }
    }

    private ItemEntity findClosestItem(CompanionBotEntity entity) {
        if (!(entity.level() instanceof ServerLevel sl))
            return null;

        // The search area is the bounding box grown by 16 on every axis, a cube rather than a
        // sphere, so an item in a corner can be farther than 16 blocks away.
        List<ItemEntity> items = sl.getEntitiesOfClass(
                ItemEntity.class,
                entity.getBoundingBox().inflate(SEARCH_RADIUS),
                item -> item.isAlive() && !item.getItem().isEmpty() && !noRoomItems.contains(item));

        ItemEntity closest = null;
        double closestDist = Double.MAX_VALUE;
        for (ItemEntity item : items) {
            // Squared distances keep the same order as real ones, for example 9 against 16 means 3
            // against 4 blocks. The strict < keeps the first item in list order when two are
            // equally close.
            double d = entity.distanceToSqr(item);
            if (d < closestDist) {
                closestDist = d;
                closest = item;
            }
        }
        return closest;
    }

    @Override
    protected void stop(CompanionBotEntity entity) {
        currentTarget = null;
        stuckTimer = 0;
        // Halts any path still in progress so the bot does not keep walking after the behaviour
        // ends.
        entity.getNavigation().stop();
        entity.animationDispatcher.triggerIdle();
    }
}
