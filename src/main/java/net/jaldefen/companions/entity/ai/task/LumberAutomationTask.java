package net.jaldefen.companions.entity.ai.task;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.jaldefen.companions.Config;
import net.jaldefen.companions.CreateCompanionsfromBeyond;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Tree-felling behaviour built as a three-state machine: find the nearest matching block, walk
 * within reach, then chop it over several ticks. It runs only while the CURRENT_TASK memory names
 * LUMBER, the bot is not powered down and its battery is above 5.
 */
public class LumberAutomationTask extends ExtendedBehaviour<CompanionBotEntity> {

    private static final double REACH_DISTANCE = 3.5;
    /**
     * This value has two uses: the ticks spent chopping one block, and the number of blocks felled
     * before chopCount forces a re-search.
     */
    private static final int MAX_CHOPS = 15;

    private enum LumberState {
        SEARCHING,
        WALKING_TO_TREE,
        CHOPPING
    }

    private LumberState state = LumberState.SEARCHING;
    private BlockPos targetBlock = null;
    private int breakTimer = 0;
    private int chopCount = 0;
    private boolean announcedNoTrees = false;

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of(
                Pair.of(CreateCompanionsfromBeyond.CURRENT_TASK.get(), MemoryStatus.VALUE_PRESENT)
        );
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, CompanionBotEntity entity) {
        return matchesTask(entity)
                && !entity.isPoweredDown()
                && entity.getBatteryLevel() > 5;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, CompanionBotEntity entity, long gameTime) {
        return matchesTask(entity)
                && !entity.isPoweredDown()
                && entity.getBatteryLevel() > 5;
    }

    private boolean matchesTask(CompanionBotEntity entity) {
        return entity.getBrain()
                .getMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get())
                .map(t -> t.name().equals("LUMBER"))
                .orElse(false);
    }

    @Override
    protected void start(CompanionBotEntity entity) {
        // Clear all per-run state so a restarted task never resumes a stale target, timer or
        // announcement flag.
        this.state = LumberState.SEARCHING;
        this.targetBlock = null;
        this.breakTimer = 0;
        this.chopCount = 0;
        this.announcedNoTrees = false;
        entity.animationDispatcher.triggerIdle();
    }

    @Override
    protected void tick(CompanionBotEntity entity) {
        // The state machine is frozen while the bot collects drops. The startGatheringItems call
        // after each break depends on this pause.
        if (entity.isGatheringItems()) return;

        switch (state) {
            case SEARCHING -> searchForTree(entity);
            case WALKING_TO_TREE -> walkToTree(entity);
            case CHOPPING -> chopBlock(entity);
        }
    }

    private void searchForTree(CompanionBotEntity entity) {
        ItemStack card = entity.getCard();
        String targetBlockId = InstructionCardItem.getTargetBlock(card);
        int searchRange = Config.SERVER.lumberRange.get();
        BlockPos center = entity.blockPosition();
        BlockPos closest = null;
        double closestDist = Double.MAX_VALUE;

        // The box reaches from 2 below to 12 above the bot so trunks rising over it are found.
        // With range 16 that is 33 × 33 × 15 = 16,335 block reads, repeated every tick while
        // nothing matches.
        for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-searchRange, -2, -searchRange),
                center.offset(searchRange, 12, searchRange))) {
            BlockState blockState = entity.level().getBlockState(pos);
            if (blockState.isAir()) continue;

            boolean matches;
            // A card naming a block limits the search to that block, and an id with no registered
            // block matches nothing. A card with no target falls back to any log.
            if (!targetBlockId.isEmpty()) {
                ResourceLocation rl = ResourceLocation.parse(targetBlockId);
                Optional<Block> targetBlockOpt = BuiltInRegistries.BLOCK.getOptional(rl);
                matches = targetBlockOpt.isPresent() && blockState.is(targetBlockOpt.get());
            } else {
                matches = blockState.is(BlockTags.LOGS);
            }

            if (matches) {
                double dist = entity.position().distanceTo(
                        new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
                if (dist < closestDist) {
                    closestDist = dist;
                    // betweenClosed reuses one mutable position, so the kept position must be
                    // copied. The strict < keeps the first block found among equal distances.
                    closest = pos.immutable();
                }
            }
        }

        if (closest != null) {
            // Re-arm the "no trees" message so it is sent again after a later empty search.
            announcedNoTrees = false;
            chopCount = 0;
            targetBlock = closest;
            if (entity.position().distanceTo(new Vec3(closest.getX() + 0.5, closest.getY() + 0.5, closest.getZ() + 0.5)) <= REACH_DISTANCE) {
                state = LumberState.CHOPPING;
            } else {
                entity.getNavigation().moveTo(
                        closest.getX() + 0.5, closest.getY() + 0.5, closest.getZ() + 0.5, 1.0);
                entity.animationDispatcher.triggerWalk();
                state = LumberState.WALKING_TO_TREE;
            }
        } else {
            // Announce once per run of empty searches rather than on every tick.
            if (!announcedNoTrees) {
                entity.sayToOwner("chat.create_companions.bot.lumber.no_trees");
                announcedNoTrees = true;
            }
            LivingEntity owner = entity.getOwner();
            // Follow the owner once they are farther away than the search radius, so later
            // searches are centred near them.
            if (owner != null && entity.distanceTo(owner) > searchRange) {
                entity.getNavigation().moveTo(owner, 0.8);
                entity.animationDispatcher.triggerWalk();
            }
        }
    }

    private void walkToTree(CompanionBotEntity entity) {
        if (targetBlock == null) {
            state = LumberState.SEARCHING;
            return;
        }

        BlockState blockState = entity.level().getBlockState(targetBlock);
        // The target has turned to air, for example because something else broke it, so go back
        // and pick a new one.
        if (blockState.isAir()) {
            targetBlock = null;
            state = LumberState.SEARCHING;
            return;
        }

        Vec3 target = new Vec3(targetBlock.getX() + 0.5, targetBlock.getY() + 0.5, targetBlock.getZ() + 0.5);
        double dist = entity.position().distanceTo(target);
        entity.getLookControl().setLookAt(target.x, target.y, target.z);

        if (dist <= REACH_DISTANCE) {
            entity.getNavigation().stop();
            state = LumberState.CHOPPING;
            breakTimer = 0;
        } else {
            entity.getNavigation().moveTo(target.x, target.y, target.z, 1.0);
            entity.animationDispatcher.triggerWalk();
        }
    }

    private void chopBlock(CompanionBotEntity entity) {
        if (targetBlock == null) {
            state = LumberState.SEARCHING;
            return;
        }

        BlockState blockState = entity.level().getBlockState(targetBlock);
        if (blockState.isAir()) {
            targetBlock = null;
            state = LumberState.SEARCHING;
            return;
        }

        Vec3 target = new Vec3(targetBlock.getX() + 0.5, targetBlock.getY() + 0.5, targetBlock.getZ() + 0.5);
        double dist = entity.position().distanceTo(target);

        if (dist <= REACH_DISTANCE) {
            entity.getNavigation().stop();
            entity.getLookControl().setLookAt(target.x, target.y, target.z);
            breakTimer++;

            // Sound and particles play on every 4th tick. With 15 ticks per block that is ticks 4,
            // 8 and 12.
            if (breakTimer % 4 == 0) {
                entity.playBotSound(SoundEvents.WOOD_HIT, 0.6f, 1.0f + (float) (Math.random() * 0.4));
                if (entity.level() instanceof ServerLevel sl) {
                    sl.sendParticles(ParticleTypes.CLOUD, targetBlock.getX() + 0.5, targetBlock.getY() + 0.5,
                            targetBlock.getZ() + 0.5, 3, 0.3, 0.3, 0.3, 0.02);
                }
            }

            if (breakTimer >= MAX_CHOPS) {
                // Passing true makes the block drop its items, which the gathering pause then
                // collects.
                entity.level().destroyBlock(targetBlock, true);
                entity.level().playSound(null, targetBlock, SoundEvents.WOOD_BREAK,
                        SoundSource.BLOCKS, 0.6f, 1.0f);
                // targetBlock is cleared here, so the next tick returns to SEARCHING even when
                // chopCount is still below MAX_CHOPS.
                targetBlock = null;
                breakTimer = 0;
                chopCount++;
                entity.startGatheringItems();
                if (chopCount >= MAX_CHOPS) {
                    chopCount = 0;
                    state = LumberState.SEARCHING;
                }
            }
        } else {
            // The target is out of reach again, so walk back to it. walkToTree restarts breakTimer
            // on arrival.
            entity.getNavigation().moveTo(target.x, target.y, target.z, 1.0);
            entity.animationDispatcher.triggerWalk();
            state = LumberState.WALKING_TO_TREE;
        }
    }

    @Override
    protected void stop(CompanionBotEntity entity) {
        // Reset everything and halt navigation so the next start begins with a fresh search.
        state = LumberState.SEARCHING;
        targetBlock = null;
        breakTimer = 0;
        chopCount = 0;
        announcedNoTrees = false;
        entity.getNavigation().stop();
        entity.animationDispatcher.triggerIdle();
    }
}
