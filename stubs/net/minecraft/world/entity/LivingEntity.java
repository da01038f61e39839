// Stand-in for Minecraft 1.21.1 (host): an entity with health, attributes, effects and a brain.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private float health;
    protected Brain<?> brain;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
        this.brain = brainProvider().makeBrain();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    protected Brain.Provider<?> brainProvider() {
        return new Brain.Provider<>();
    }

    public Brain<?> getBrain() {
        return brain;
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        // Returns the type's base value only; the game applies attribute modifiers too.
        return attributes.getBaseValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
    }

    public boolean addEffect(MobEffectInstance effect) {
        // A new instance replaces the old one and effects never expire here; the game merges
        // instances and counts their durations down.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || !isAlive() || health <= 0) return false;
        // No armor, resistance or hurt cooldown is applied here.
        setHealth(health - amount);
        if (health <= 0) die(source);
        return true;
    }

    @Override
    public void kill() {
        hurt(damageSources().genericKill(), Float.MAX_VALUE);
    }

    public void die(DamageSource source) {
        if (level() instanceof ServerLevel serverLevel) dropAllDeathLoot(serverLevel, source);
        discard();
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    public void aiStep() {
        if (!level().isClientSide()) serverAiStep();
    }

    protected void serverAiStep() {
    }
}
