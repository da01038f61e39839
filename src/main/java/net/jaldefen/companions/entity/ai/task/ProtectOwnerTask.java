/*
 * Runs a protective shield mode for a companion bot whose owner is badly hurt, gated by the bot's
 * battery level and the owner's health. While running, it periodically grants the owner
 * regeneration and resistance when close, emits shield particles and follows the owner within a
 * set distance range. The two fields track walking state and elapsed task ticks; start resets them
 * and shows the shield, and stop resets them again and hides it.
 */
package net.jaldefen.companions.entity.ai.task;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class ProtectOwnerTask extends ExtendedBehaviour<CompanionBotEntity> {

    private boolean wasWalking = false;
    private int shieldTickTimer = 0;

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        // No brain memories are needed; the start and continue checks are the only gating.
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, CompanionBotEntity entity) {
        // Starting needs battery above 40, but continuing only needs above 5, so a running shield
        // is not dropped as the battery drains.
        if (entity.getBatteryLevel() <= 40 || entity.isPoweredDown()) return false;
        LivingEntity owner = entity.getOwner();
        return owner != null
                && owner.getHealth() < owner.getMaxHealth() * 0.5f;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, CompanionBotEntity entity, long gameTime) {
        if (entity.getBatteryLevel() <= 5 || entity.isPoweredDown()) return false;
        LivingEntity owner = entity.getOwner();
        if (owner == null) return false;
        // Health hysteresis: with a max of 20, the task starts below 10 and keeps running until
        // health reaches 18.
        if (owner.getHealth() >= owner.getMaxHealth() * 0.9f) return false;
        return true;
    }

    @Override
    protected void start(CompanionBotEntity entity) {
        wasWalking = false;
        shieldTickTimer = 0;
        entity.setShieldActive(true);
        entity.animationDispatcher.triggerShield();
        entity.sayToOwner("chat.create_companions.bot.protecting");
        entity.playBotSound(SoundEvents.TRIDENT_RETURN, 0.6f, 1.2f);
    }

    @Override
    protected void tick(CompanionBotEntity entity) {
        LivingEntity owner = entity.getOwner();
        if (owner == null) return;
        shieldTickTimer++;

        // A squared distance of 25 means within 5 blocks. The effects are applied once every 20
        // ticks but last 40, so they overlap and do not lapse. Amplifier 1 is level II.
        if (entity.distanceToSqr(owner) < 25.0 && entity.tickCount % 20 == 0) {
            owner.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 40, 1, false, false));
            owner.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 40, 1, false, false));
        }

        if (shieldTickTimer % 10 == 0) {
            entity.spawnShieldParticles();
        }

        double dist = entity.distanceTo(owner);
        boolean shouldWalk = dist > 3.0 && dist < 16.0;
        // Navigation and animation are changed only on a transition, so moveTo is not re-issued
        // every tick.
        if (shouldWalk != wasWalking) {
            wasWalking = shouldWalk;
            if (shouldWalk) {
                entity.getNavigation().moveTo(owner, 0.8);
                entity.animationDispatcher.triggerShieldWalking();
            } else {
                entity.getNavigation().stop();
                entity.animationDispatcher.triggerShieldIdle();
            }
        }

        // If the path finishes while the owner is still 3 to 16 blocks away, clearing wasWalking
        // makes the next tick issue moveTo again.
        if (shouldWalk && entity.getNavigation().isDone()) {
            entity.animationDispatcher.triggerShieldIdle();
            wasWalking = false;
        }

        entity.getLookControl().setLookAt(owner.getX(), owner.getEyeY(), owner.getZ());
    }

    @Override
    protected void stop(CompanionBotEntity entity) {
        wasWalking = false;
        shieldTickTimer = 0;
        entity.setShieldActive(false);
        entity.getNavigation().stop();
        entity.animationDispatcher.triggerIdle();
        entity.playBotSound(SoundEvents.TRIDENT_RETURN, 0.4f, 0.8f);
    }
}
