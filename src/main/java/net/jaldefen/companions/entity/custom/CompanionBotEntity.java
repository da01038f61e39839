package net.jaldefen.companions.entity.custom;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.jaldefen.companions.Config;
import net.jaldefen.companions.client.dispatcher.BotAnimationDispatcher;
import net.jaldefen.companions.entity.ai.task.BatteryCheckTask;
import net.jaldefen.companions.entity.ai.task.FollowOwnerTask;
import net.jaldefen.companions.entity.ai.task.GatherNearbyItemsTask;
import net.jaldefen.companions.entity.ai.task.HandleAutomationTask;
import net.jaldefen.companions.entity.ai.task.IdleWanderTask;
import net.jaldefen.companions.entity.ai.task.LumberAutomationTask;
import net.jaldefen.companions.entity.ai.task.MiningAutomationTask;
import net.jaldefen.companions.entity.ai.task.ProtectOwnerTask;
import net.jaldefen.companions.entity.ai.task.SitTask;
import net.jaldefen.companions.entity.ai.task.TransportAutomationTask;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.jaldefen.companions.menu.CompanionBotMenu;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;

import org.jetbrains.annotations.Nullable;

/**
 * CompanionBotEntity - A tamable robot companion that follows its owner,
 * executes automation tasks, manages a storage inventory, and drains battery
 * power.
 *
 * <h3>Inventory Layout</h3>
 *
 * <pre>
 * Slots 0-2: Equipment (card, pickaxe, axe)
 * Slots 3-5: Chest slots (each installed chest adds 27 storage slots)
 * Slots 6-113: Storage (base 27 + 27 per installed chest, 114 slots in total)
 * </pre>
 *
 * <h3>Core Systems</h3>
 * <ul>
 * <li><b>Inventory:</b> {@link SimpleContainer} with 114 total slots - equipment
 * + 3 chest slots + expandable storage. Saved/loaded to NBT and dropped on death.</li>
 * <li><b>Power System:</b> {@link #BATTERY_LEVEL} synced entity data (0&ndash;100).
 * Drain rate varies by active mode.</li>
 * <li><b>Recharge:</b> Right-click (with or without shift) with coal/charcoal/redstone/lapis/
 * emerald/diamond/amethyst/quartz (+10 to +40). Recharging a powered-down
 * bot above 10% auto-restarts it.</li>
 * <li><b>Damage:</b> Only the generic kill damage type can hurt the bot.</li>
 * <li><b>Shift-Right-Click:</b> Opens the Companion Bot GUI (inventory +
 * battery display).</li>
 * <li><b>Regular Right-Click:</b> With an empty hand, toggles sitting.</li>
 * <li><b>Behavior:</b> Managed by SmartBrain (BrainActivityGroups).</li>
 * </ul>
 *
 * @see net.jaldefen.companions.entity.ai.task.FollowOwnerTask
 * @see net.jaldefen.companions.item.custom.InstructionCardItem
 * @see net.jaldefen.companions.client.dispatcher.BotAnimationDispatcher
 * @see net.jaldefen.companions.menu.CompanionBotMenu
 */
public class CompanionBotEntity extends TamableAnimal
                implements SmartBrainOwner<CompanionBotEntity>, Container, MenuProvider {

        // ─── Synced Data ───────────────────────────────────────────
        private static final EntityDataAccessor<Integer> BATTERY_LEVEL = SynchedEntityData.defineId(
                        CompanionBotEntity.class,
                        EntityDataSerializers.INT);
        private static final EntityDataAccessor<Boolean> SHIELD_ACTIVE = SynchedEntityData.defineId(
                        CompanionBotEntity.class,
                        EntityDataSerializers.BOOLEAN);
        private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.defineId(CompanionBotEntity.class,
                        EntityDataSerializers.BOOLEAN);
        private static final EntityDataAccessor<Boolean> POWERED_DOWN = SynchedEntityData.defineId(
                        CompanionBotEntity.class, EntityDataSerializers.BOOLEAN);

        // ─── Inventory Slot Constants ─────────────────────────────
        // Equipment slots: 0-2
        public static final int CARD_SLOT = 0;
        public static final int PICKAXE_SLOT = 1;
        public static final int AXE_SLOT = 2;

        // Chest slots: 3-5 (up to 3 chests for 81 extra slots)
        public static final int CHEST_SLOT_1 = 3;
        public static final int CHEST_SLOT_2 = 4;
        public static final int CHEST_SLOT_3 = 5;

        // Storage slots start at 6. Base = 27; each chest adds 27 more (max 3 chests).
        public static final int STORAGE_START = 6;
        public static final int BASE_STORAGE_SIZE = 27;
        public static final int EXTRA_PER_CHEST = 27;
        /**
         * Storage itself spans slots 6–113, which is 108 slots.
         */
        public static final int MAX_TOTAL_SLOTS = STORAGE_START + BASE_STORAGE_SIZE + (EXTRA_PER_CHEST * 3); // 114

        // ─── Animation ────────────────────────────────────────────
        public final BotAnimationDispatcher animationDispatcher;

        // ─── Inventory ────────────────────────────────────────────
        private final SimpleContainer inventory = new SimpleContainer(MAX_TOTAL_SLOTS);
        /** Items the transport task is carrying from the input to the output container */
        private final SimpleContainer transportCargo = new SimpleContainer(TransportAutomationTask.MAX_CARGO);

        // ─── Dialogue ───────────────────────────────────────────────
        /** Cooldown timer to prevent spamming owner with messages */
        private int talkCooldown = 0;
        /** Tracks the last synced task for dialogue state-change detection */
        private String lastSyncedTask = "NONE";

        /** Auto-gather: bot simultaneously moves toward and collects dropped items */
        private boolean gatheringItems = false;
        /** Current ItemEntity the bot is navigating toward for pickup */
        private ItemEntity gatherTarget = null;
        /** Stuck counter during item gathering - if bot can't reach item in time, forget it */
        private int gatherStuckTimer = 0;
        /** Items forgotten during this gathering: not reached in time, or no room left for them */
        private final Set<ItemEntity> skippedItems = new HashSet<>();

        // ─── Constructor ──────────────────────────────────────────

        public CompanionBotEntity(EntityType<? extends TamableAnimal> type, Level level) {
                super(type, level);
                this.animationDispatcher = new BotAnimationDispatcher(this);
                this.setCanPickUpLoot(true);
                // Bot gives no experience on death
                this.xpReward = 0;
        }

        // ─── State Accessors ────────────────────────────────────────
        public String getLastSyncedTask() {
                return lastSyncedTask;
        }

        public void setLastSyncedTask(String task) {
                this.lastSyncedTask = task;
        }

        // ─── Gathering State ────────────────────────────────────────

        public boolean isGatheringItems() {
                return gatheringItems;
        }

        /** Activates auto-gather mode. Bot will navigate to and collect nearby items. */
        public void startGatheringItems() {
                this.gatheringItems = true;
                this.gatherTarget = null;
                this.gatherStuckTimer = 0;
                // The skipped set is cleared only here, not in stopGatheringItems. Forgotten items
                // stay excluded until the next start.
                this.skippedItems.clear();
        }

        /** Deactivates auto-gather mode and stops navigating. */
        public void stopGatheringItems() {
                this.gatheringItems = false;
                this.gatherTarget = null;
                this.gatherStuckTimer = 0;
        }

        // ─── Particle & Feedback Utilities (server-side only) ────────

        /**
         * Sends a chat message to the owner. Has a cooldown to avoid
         * spam.
         *
         * @param translationKey the translation key for the message
         */
        public void sayToOwner(String translationKey) {
                if (this.level().isClientSide())
                        return;
                if (this.talkCooldown > 0)
                        return;
                // The cooldown starts only when a message was actually delivered. With no owner
                // present, the next call tries again immediately.
                LivingEntity owner = this.getOwner();
                if (owner != null) {
                        owner.sendSystemMessage(Component.translatable(translationKey));
                        // The cooldown is counted down once per server tick in tick().
                        this.talkCooldown = 60; // 3 second cooldown between messages
                }
        }

        /**
         * Plays a sound at this bot's position. Call ONLY from server-side code.
         *
         * @param sound  the sound event to play
         * @param volume volume multiplier
         * @param pitch  pitch multiplier
         */
        public void playBotSound(SoundEvent sound, float volume, float pitch) {
                if (this.level().isClientSide())
                        return;
                this.playSound(sound, volume, pitch);
        }

        /** Spawns a burst of totem particles around the bot (shield active). */
        public void spawnShieldParticles() {
                if (this.level() instanceof ServerLevel sl) {
                        sl.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                                        this.getX(), this.getY() + 1.0, this.getZ(),
                                        6, 0.5, 0.5, 0.5, 0.05);
                }
        }

        /** Spawns occasional idle particles. Called from tick(). */
        public void spawnIdleParticles() {
                if (this.level() instanceof ServerLevel sl) {
                        sl.sendParticles(ParticleTypes.INSTANT_EFFECT,
                                        this.getX(), this.getY() + this.getBbHeight() + 0.2, this.getZ(),
                                        1, 0.15, 0.1, 0.15, 0.0);
                }
        }

        // ─── Spawn ───────────────────────────────────────────────

        @Override
        public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                        MobSpawnType spawnType, @Nullable SpawnGroupData groupData) {
                // If spawned from a spawn egg or dispenser, auto-tame to a player within 8 blocks
                if (spawnType == MobSpawnType.SPAWN_EGG || spawnType == MobSpawnType.DISPENSER) {
                        // The search box extends 8 blocks in each direction, so it is a cube, not
                        // a sphere. The first listed player is taken, which is not necessarily the
                        // nearest.
                        List<Player> players = level.getEntitiesOfClass(Player.class,
                                        this.getBoundingBox().inflate(8), p -> true);
                        if (!players.isEmpty()) {
                                this.tame(players.get(0));
                        }
                }
                // Taming happens before the inherited spawn setup runs.
                return super.finalizeSpawn(level, difficulty, spawnType, groupData);
        }

        // ─── Data Sync ────────────────────────────────────────────

        @Override
        protected void defineSynchedData(SynchedEntityData.Builder builder) {
                super.defineSynchedData(builder);
                // A newly spawned bot starts at a full battery, standing and powered up.
                builder.define(BATTERY_LEVEL, 100);
                builder.define(SHIELD_ACTIVE, false);
                builder.define(SITTING, false);
                builder.define(POWERED_DOWN, false);
        }

        // ─── Battery ──────────────────────────────────────────────

        public int getBatteryLevel() {
                return this.entityData.get(BATTERY_LEVEL);
        }

        public void setBatteryLevel(int level) {
                // Every write is clamped to 0–100, so callers may pass overshooting or negative
                // values.
                this.entityData.set(BATTERY_LEVEL, Math.max(0, Math.min(100, level)));
        }

        public boolean isShieldActive() {
                return this.entityData.get(SHIELD_ACTIVE);
        }

        public void setShieldActive(boolean active) {
                this.entityData.set(SHIELD_ACTIVE, active);
        }

        public boolean isSitting() {
                return this.entityData.get(SITTING);
        }

        public void setSitting(boolean sitting) {
                this.entityData.set(SITTING, sitting);
        }

        /** True when the bot has completely shut down from power depletion */
        public boolean isPoweredDown() {
                return this.entityData.get(POWERED_DOWN);
        }

        public void setPoweredDown(boolean poweredDown) {
                this.entityData.set(POWERED_DOWN, poweredDown);
        }

        // ─── Owner ────────────────────────────────────────────────

        @Nullable
        public LivingEntity getOwner() {
                // Owners resolve only on the server, and only when loaded in this bot's level. On
                // the client, or with the owner elsewhere, this returns null and sayToOwner stays
                // silent.
                UUID ownerUuid = this.getOwnerUUID();
                if (ownerUuid != null && this.level() instanceof ServerLevel serverLevel) {
                        Entity entity = serverLevel.getEntity(ownerUuid);
                        if (entity instanceof LivingEntity livingOwner) {
                                return livingOwner;
                        }
                }
                return null;
        }

        // ─── Equipment Accessors ───────────────────────────────────

        public ItemStack getCard() {
                return this.inventory.getItem(CARD_SLOT);
        }

        public ItemStack getPickaxe() {
                return this.inventory.getItem(PICKAXE_SLOT);
        }

        public ItemStack getAxe() {
                return this.inventory.getItem(AXE_SLOT);
        }

        public SimpleContainer getTransportCargo() {
                return this.transportCargo;
        }

        /**
         * Returns the current number of usable storage slots based on installed chests.
         * 0 chests = 27, 1 chest = 54, 2 chests = 81, 3 chests = 108.
         */
        public int getActiveStorageSize() {
                // Any non-empty stack in a chest slot counts, whatever the item. With slots 3 and
                // 5 filled, the size is 27 + 54 = 81.
                int extra = 0;
                if (!this.getItem(CHEST_SLOT_1).isEmpty()) extra += EXTRA_PER_CHEST;
                if (!this.getItem(CHEST_SLOT_2).isEmpty()) extra += EXTRA_PER_CHEST;
                if (!this.getItem(CHEST_SLOT_3).isEmpty()) extra += EXTRA_PER_CHEST;
                return BASE_STORAGE_SIZE + extra;
        }

        // ─── Despawn & Damage Immunity ────────────────────────────
        // The bot never despawns, and only the generic kill damage type can hurt it.
        // All other damage sources are fully blocked.

        @Override
        protected boolean shouldDespawnInPeaceful() {
                return false;
        }

        @Override
        public boolean removeWhenFarAway(double distanceToClosestPlayer) {
                return false;
        }

        @Override
        public boolean isInvulnerableTo(DamageSource source) {
                // Every damage type except the generic kill type is refused, so ordinary attacks,
                // falls and fire never hurt the bot.
                if (source.is(DamageTypes.GENERIC_KILL)) {
                        return false;
                }
                return true;
        }

        // ─── NBT (Save / Load) ──────────────────────────────────────

        @Override
        public void addAdditionalSaveData(CompoundTag tag) {
                super.addAdditionalSaveData(tag);
                tag.putInt("BatteryLevel", this.getBatteryLevel());
                tag.putBoolean("Sitting", this.isSitting());
                tag.putBoolean("PoweredDown", this.isPoweredDown());

                ListTag invTag = new ListTag();
                for (int i = 0; i < this.inventory.getContainerSize(); i++) {
                        if (!this.inventory.getItem(i).isEmpty()) {
                                // Empty slots are skipped, so only filled stacks are encoded. Each
                                // saved entry records its own slot.
                                CompoundTag itemTag = (CompoundTag) this.inventory.getItem(i).save(this.registryAccess());
                                // Slot indices are written as one byte. This round-trips only
                                // while every index stays below 256; today the highest is 113.
                                itemTag.putByte("Slot", (byte) i);
                                invTag.add(itemTag);
                        }
                }
                tag.put("Inventory", invTag);
                tag.put("TransportCargo", this.transportCargo.createTag(this.registryAccess()));
        }

        @Override
        public void readAdditionalSaveData(CompoundTag tag) {
                super.readAdditionalSaveData(tag);
                // getInt yields 0 when the key is absent, so a tag without BatteryLevel loads an
                // empty battery. Values outside 0–100 are clamped by setBatteryLevel.
                this.setBatteryLevel(tag.getInt("BatteryLevel"));
                this.setSitting(tag.getBoolean("Sitting"));
                this.setPoweredDown(tag.getBoolean("PoweredDown"));

                // Cargo is restored from its own list, independent of the slot inventory.
                this.transportCargo.fromTag(tag.getList("TransportCargo", Tag.TAG_COMPOUND), this.registryAccess());
                ListTag invTag = tag.getList("Inventory", Tag.TAG_COMPOUND);
                // Only the slots listed in the tag are written. Slots missing from the list keep
                // whatever they already hold, which is empty on a freshly constructed bot.
                for (int i = 0; i < invTag.size(); i++) {
                        CompoundTag itemTag = invTag.getCompound(i);
                        // Stored bytes are signed, so the mask maps them to 0–255 before the range
                        // check. A slot byte of -1 reads as 255 and is skipped, because it is not
                        // below the 114-slot size.
                        int slot = itemTag.getByte("Slot") & 0xFF;
                        if (slot < this.inventory.getContainerSize()) {
                                // An entry that fails to parse becomes an empty slot instead of
                                // aborting the load.
                                this.inventory.setItem(slot,
                                                ItemStack.parse(this.registryAccess(), itemTag).orElse(ItemStack.EMPTY));
                        }
                }
        }

        // ─── SmartBrain Integration (Brain Logic) ───────────────────

        @Override
        public List<? extends ExtendedSensor<? extends CompanionBotEntity>> getSensors() {
                return List.of(
                                new NearbyPlayersSensor<>(),
                                new NearbyLivingEntitySensor<>());
        }

        @Override
        public BrainActivityGroup<? extends CompanionBotEntity> getCoreTasks() {
                return BrainActivityGroup.coreTasks(
                                new HandleAutomationTask());
        }

        @Override
        public BrainActivityGroup<? extends CompanionBotEntity> getIdleTasks() {
                return BrainActivityGroup.idleTasks(
                                new BatteryCheckTask(),
                                new ProtectOwnerTask().runFor(entity -> Integer.MAX_VALUE),
                                new SitTask(),
                                new MiningAutomationTask(),
                                new LumberAutomationTask(),
                                new TransportAutomationTask(),
                                new FollowOwnerTask(),
                                new GatherNearbyItemsTask(),
                                new IdleWanderTask());
        }

        @Override
        protected Brain.Provider<?> brainProvider() {
                return new SmartBrainProvider<>(this);
        }

        @Override
        protected void customServerAiStep() {
                super.customServerAiStep();
                // The SmartBrain brain runs only because it is ticked here, on the server AI step.
                this.tickBrain(this);
        }

        // ─── Server Tick (Battery + Particles) ──────────────────────

        @Override
        public void tick() {
                super.tick();
                if (!this.level().isClientSide()) {
                        // Tick down talk cooldown
                        if (this.talkCooldown > 0)
                                this.talkCooldown--;

                        if (!this.isPoweredDown()) {
                                // Battery drain: 1 point per N ticks depending on active mode
                                // Power saving card drains 3x slower; overdrive speeds it up
                                boolean isProtecting = this.isShieldActive();
                                ItemStack card = this.getCard();
                                boolean isOverdrive = !card.isEmpty() && InstructionCardItem.getTaskType(card).equals("TRANSPORT_OVERDRIVE");
                                boolean isPowerSaving = !card.isEmpty() && InstructionCardItem.getTaskType(card).equals("POWER_SAVING");
                                int drainRate;
                                // When more than one mode applies, the checks are ordered by
                                // priority: shield first, then overdrive, then power saving, then
                                // normal.
                                if (isProtecting)         drainRate = Config.SERVER.protectDrainRate.get();     // 3 sec/pt - faster drain when shielding
                                else if (isOverdrive)     drainRate = Config.SERVER.overdriveDrainRate.get();   // 4.5 sec/pt - max output burns power
                                else if (isPowerSaving)   drainRate = Config.SERVER.powerSavingDrainRate.get(); // 27 sec/pt - 3x slower
                                else                      drainRate = Config.SERVER.normalDrainRate.get();      // 9 sec/pt - normal
                                // drainRate must be at least 1, or the modulo throws. The timing
                                // uses the shared tickCount, so after a mode change the first
                                // point can drop sooner than a full interval. At 180 ticks per
                                // point, a full battery lasts 100 × 9 s = 15 minutes.
                                if (this.tickCount % drainRate == 0) {
                                        // This only lowers the level. The clamp holds it at 0 once
                                        // empty, and nothing in this method sets POWERED_DOWN.
                                        this.setBatteryLevel(this.getBatteryLevel() - 1);
                                }

                                // Low battery warning particles (small smoke puffs when slightly low)
                                if (this.getBatteryLevel() <= 20 && this.getBatteryLevel() > 5) {
                                        if (this.tickCount % 20 == 0 && this.level() instanceof ServerLevel sl) {
                                                sl.sendParticles(ParticleTypes.SMOKE,
                                                                this.getX(), this.getY() + this.getBbHeight() + 0.3,
                                                                this.getZ(), 3, 0.2, 0.1, 0.2, 0.02);
                                        }
                                }
                                // Critical battery: more intense smoke
                                if (this.getBatteryLevel() <= 5) {
                                        if (this.tickCount % 10 == 0 && this.level() instanceof ServerLevel sl) {
                                                sl.sendParticles(ParticleTypes.LARGE_SMOKE,
                                                                this.getX(), this.getY() + this.getBbHeight() + 0.3,
                                                                this.getZ(), 2, 0.2, 0.1, 0.2, 0.03);
                                        }
                                }

                                // Idle particles every 100 ticks (5 seconds)
                                if (this.tickCount % 100 == 0) {
                                        this.spawnIdleParticles();
                                }
                        }

                }
        }

        // ─── doHurtTarget ──────────────────────────────────────────

        @Override
        public boolean doHurtTarget(Entity target) {
                // Do not deal damage to anything
                return false;
        }

        // ─── Auto-Gather Item Pickup ────────────────────────────────

        /**
         * Auto-gather movement. Each server tick while gathering is active,
         * the bot finds or continues navigating to the nearest ItemEntity within 16 blocks.
         * When close enough, the item is transferred to the bot's storage slots.
         *
         * <p>Gathering ends on its own once no items remain in range.</p>
         */
        @Override
        public void aiStep() {
                super.aiStep();

                if (this.level().isClientSide() || !this.gatheringItems) return;

                // Find or update target
                if (this.gatherTarget == null || !this.gatherTarget.isAlive() || this.gatherTarget.getItem().isEmpty()) {
                        this.gatherTarget = this.findClosestItem();
                        this.gatherStuckTimer = 0;
                }

                if (this.gatherTarget != null) {
                        // If this reaches 2.5 blocks or less, the item is collected on this tick,
                        // with no pickup delay.
                        double dist = this.distanceTo(this.gatherTarget);

                        // Close enough - collect the item (within 2.5 blocks)
                        if (dist <= 2.5) {
                                // Stop moving to avoid jitter while picking up
                                this.getNavigation().stop();
                                pickUpItem(gatherTarget);
                                // Storage full - forget the item instead of picking it again and again
                                if (this.gatherTarget.isAlive()) this.skippedItems.add(this.gatherTarget);
                                this.gatherTarget = null;
                                this.gatherStuckTimer = 0;
                        } else {
                                // Still navigating to item - look at and move toward it
                                this.getLookControl().setLookAt(
                                                this.gatherTarget.getX(),
                                                this.gatherTarget.getY(),
                                                this.gatherTarget.getZ());
                                this.getNavigation().moveTo(
                                                this.gatherTarget.getX(), this.gatherTarget.getY(), this.gatherTarget.getZ(), 1.2);
                                // Walking animation while approaching item
                                this.animationDispatcher.triggerWalk();

                                this.gatherStuckTimer++;
                                // After 61 ticks (about 3 s) of walking toward the same item
                                // without getting within 2.5 blocks, the item is forgotten for the
                                // rest of this gathering run.
                                if (this.gatherStuckTimer > 60) {
                                        this.skippedItems.add(this.gatherTarget);
                                        this.gatherTarget = null;
                                        this.gatherStuckTimer = 0;
                                }
                        }
                } else {
                        // No items within radius - stop gathering
                        this.getNavigation().stop();
                        this.animationDispatcher.triggerIdle();
                        // Gathering ends itself when no candidate remains within 16 blocks. The
                        // skipped set is kept, so it still applies if gathering is restarted
                        // without a call to startGatheringItems.
                        this.gatheringItems = false;
                }
        }

        /** Scans nearby for the closest dropped item within 16 blocks. */
        private ItemEntity findClosestItem() {
                if (this.level() instanceof ServerLevel sl) {
                        List<ItemEntity> items =
                                        sl.getEntitiesOfClass(ItemEntity.class,
                                                        this.getBoundingBox().inflate(16),
                                                        item -> item.isAlive() && !item.getItem().isEmpty()
                                                                        && !this.skippedItems.contains(item));
                        ItemEntity closest = null;
                        double closestDist = Double.MAX_VALUE;
                        for (ItemEntity item : items) {
                                // Squared distance keeps the same ordering without a square root.
                                double d = this.distanceToSqr(item);
                                if (d < closestDist) {
                                        closestDist = d;
                                        closest = item;
                                }
                        }
                        return closest;
                }
                return null;
        }

        // ─── Interaction ───────────────────────────────────────────

        @Override
        public InteractionResult mobInteract(Player player, InteractionHand hand) {
                if (!this.level().isClientSide()) {
                        // Taming logic
                        if (!this.isTame()) {
                                // An untamed bot belongs to the first player who right-clicks it.
                                this.tame(player);
                                player.sendSystemMessage(Component.translatable("chat.create_companions.bot.summoned"));
                                this.animationDispatcher.triggerSummon();
                                this.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.0f, 1.5f);
                                return InteractionResult.SUCCESS;
                        }

                        // Non-owners get the inherited behaviour and cannot sit, open or recharge
                        // the bot.
                        if (!this.isOwnedBy(player))
                                return super.mobInteract(player, hand);

                        // Shift + Right Click: Open Inventory / GUI
                        if (player.isShiftKeyDown()) {
                                ItemStack stack = player.getItemInHand(hand);

                                // Empty hand = open inventory GUI
                                if (stack.isEmpty()) {
                                        // The opening data carries this bot's entity id, written
                                        // as an int.
                                        player.openMenu(this, buf -> buf.writeInt(this.getId()));
                                        return InteractionResult.SUCCESS;
                                }

                                // Recharge if holding compatible fuel
                                if (this.getBatteryLevel() < 100 && isRechargeItem(stack)) {
                                        int amount = getRechargeAmount(stack);
                                        // The message reports the item's nominal amount, not the
                                        // amount actually added. Diamond at 80 shows +40 while the
                                        // clamp stops the level at 100.
                                        this.setBatteryLevel(this.getBatteryLevel() + amount);
                                        if (!player.isCreative()) stack.shrink(1);
                                        player.sendSystemMessage(Component.translatable(
                                                        "chat.create_companions.bot.recharged", amount));
                                        this.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6f, 1.5f);
                                        // If recharging a powered-down bot above 10%, auto-restart it
                                        if (this.isPoweredDown() && this.getBatteryLevel() > 10) {
                                                this.setPoweredDown(false);
                                                this.setSitting(false);
                                                this.animationDispatcher.triggerSummon();
                                        }
                                        return InteractionResult.SUCCESS;
                                }

                                // Open GUI for non-recharge items
                                player.openMenu(this, buf -> buf.writeInt(this.getId()));
                                return InteractionResult.SUCCESS;
                        }

                        // Regular Right Click: Toggle sitting, or try recharging with held item
                        if (player.getItemInHand(hand).isEmpty()) {
                                this.setSitting(!this.isSitting());
                                if (this.isSitting()) {
                                        player.sendSystemMessage(Component.translatable("chat.create_companions.bot.sit"));
                                        this.playSound(SoundEvents.ARMOR_EQUIP_GENERIC.value(), 0.5f, 1.2f);
                                } else {
                                        player.sendSystemMessage(Component.translatable("chat.create_companions.bot.stand"));
                                        this.playSound(SoundEvents.ARMOR_EQUIP_GENERIC.value(), 0.5f, 0.8f);
                                }
                                return InteractionResult.SUCCESS;
                        }

                        // Right-click with item (fuel in offhand etc) = recharge
                        ItemStack heldStack = player.getItemInHand(hand);
                        // Without shift, any non-empty hand that is not rechargeable fuel, or any
                        // fuel at full battery, does nothing. The click is still reported as
                        // SUCCESS below.
                        if (this.getBatteryLevel() < 100 && isRechargeItem(heldStack)) {
                                int amount = getRechargeAmount(heldStack);
                                this.setBatteryLevel(this.getBatteryLevel() + amount);
                                if (!player.isCreative()) heldStack.shrink(1);
                                player.sendSystemMessage(Component.translatable(
                                                "chat.create_companions.bot.recharged", amount));
                                this.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6f, 1.5f);
                                if (this.isPoweredDown() && this.getBatteryLevel() > 10) {
                                        this.setPoweredDown(false);
                                        this.setSitting(false);
                                        this.animationDispatcher.triggerSummon();
                                }
                                return InteractionResult.SUCCESS;
                        }
                }

                // Reached on the client and for unhandled items, so the click is always consumed
                // and never passed on to item use.
                return InteractionResult.SUCCESS;
        }

        // ─── MenuProvider ──────────────────────────────────────────

        @Override
        public Component getDisplayName() {
                return Component.translatable("entity.create_companions.companion_bot");
        }

        @Nullable
        @Override
        public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
                return new CompanionBotMenu(containerId, playerInventory, this);
        }

        // ─── Container Implementation ──────────────────────────────

        @Override
        public int getContainerSize() {
                return this.inventory.getContainerSize();
        }

        @Override
        public boolean isEmpty() {
                return this.inventory.isEmpty();
        }

        @Override
        public ItemStack getItem(int slot) {
                return this.inventory.getItem(slot);
        }

        @Override
        public ItemStack removeItem(int slot, int amount) {
                return this.inventory.removeItem(slot, amount);
        }

        @Override
        public ItemStack removeItemNoUpdate(int slot) {
                return this.inventory.removeItemNoUpdate(slot);
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
                this.inventory.setItem(slot, stack);
        }

        @Override
        public void setChanged() {
                this.inventory.setChanged();
        }

        @Override
        public boolean stillValid(Player player) {
                // Only ownership is checked, so the menu stays open at any distance for the owner.
                return this.isOwnedBy(player);
        }

        @Override
        public void clearContent() {
                this.inventory.clearContent();
        }

        // ─── Item Pickup (inventory-only) ──────────────────────────

        /**
         * Picks up an ItemEntity into the bot's storage slots (ignoring installed chests).
         *
         * @param itemEntity the ItemEntity to pick up
         */
        public void pickUpItem(ItemEntity itemEntity) {
                ItemStack stack = itemEntity.getItem();
                if (stack.isEmpty()) return;

                // The scan covers every storage slot up to MAX_TOTAL_SLOTS, whatever
                // getActiveStorageSize reports. Slots are filled first-fit in index order: the
                // first empty slot takes the whole stack, even if a later slot holds the same item
                // with room.
                for (int i = STORAGE_START; i < MAX_TOTAL_SLOTS; i++) {
                        ItemStack slotStack = this.inventory.getItem(i);
                        if (slotStack.isEmpty()) {
                                // Empty slot - put the whole stack here
                                this.inventory.setItem(i, stack.split(stack.getCount()));
                                itemEntity.discard();
                                this.playSound(SoundEvents.ITEM_PICKUP, 0.5f, 1.2f);
                                return;
                        } else if (ItemStack.isSameItemSameComponents(slotStack, stack)
                                        && slotStack.getCount() < slotStack.getMaxStackSize()) {
                                // Same item and room available - merge
                                int space = slotStack.getMaxStackSize() - slotStack.getCount();
                                int toTransfer = Math.min(space, stack.getCount());
                                // The merge mutates the entity's own stack. A partial merge leaves
                                // the remainder on the ground entity, and the loop goes on to
                                // later slots.
                                slotStack.grow(toTransfer);
                                stack.shrink(toTransfer);
                                if (stack.isEmpty()) {
                                        itemEntity.discard();
                                        this.playSound(SoundEvents.ITEM_PICKUP, 0.5f, 1.2f);
                                        return;
                                }
                        }
                }
                // Storage full - leave the item entity on the ground
        }

        // ─── Inventory Pickup Control ──────────────────────────────

        /** The bot actively collects nearby dropped items to fill its storage. */
        public boolean wantsToPickUp(ItemStack stack) {
                // Always gather items
                return true;
        }

        /** Bot is allowed to pick up items from the ground. */
        public boolean canPickUpLoot() {
                return true;
        }

        // ─── Death Loot ─────────────────────────────────────────────

        @Override
        protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
                // The inherited drops come first, then storage and cargo.
                super.dropAllDeathLoot(level, source);

                // Drop all stored inventory items (and any cargo on its way) when the bot is killed
                for (int i = 0; i < this.inventory.getContainerSize(); i++) {
                        ItemStack stack = this.inventory.getItem(i);
                        if (!stack.isEmpty()) {
                                this.spawnAtLocation(stack);
                                // Each slot is emptied once its stack is spawned, so the same
                                // items are not dropped twice.
                                this.inventory.setItem(i, ItemStack.EMPTY);
                        }
                }
                // removeAllItems empties the cargo container while returning its stacks.
                for (ItemStack stack : this.transportCargo.removeAllItems()) {
                        this.spawnAtLocation(stack);
                }
        }

        // ─── Helpers for Recharge ───────────────────────────────────

        /** Items that can recharge the bot's battery when used on it. */
        private boolean isRechargeItem(ItemStack stack) {
                var item = stack.getItem();
                return item == Items.COAL
                                || item == Items.CHARCOAL
                                || item == Items.REDSTONE
                                || item == Items.LAPIS_LAZULI
                                || item == Items.EMERALD
                                || item == Items.DIAMOND
                                || item == Items.AMETHYST_SHARD
                                || item == Items.QUARTZ;
        }

        /** How many battery points each fuel item restores. */
        private int getRechargeAmount(ItemStack stack) {
                var item = stack.getItem();
                // Fuel values range from 10 to 40. Anything that passes isRechargeItem and is not
                // listed here counts as coal.
                if (item == Items.DIAMOND) return 40;
                if (item == Items.EMERALD) return 30;
                if (item == Items.AMETHYST_SHARD) return 25;
                if (item == Items.REDSTONE) return 15;
                if (item == Items.LAPIS_LAZULI) return 15;
                if (item == Items.QUARTZ) return 20;
                // coal/charcoal = 10
                return 10;
        }

        // ─── Taming / Breeding ──────────────────────────────────────

        @Override
        public boolean isFood(ItemStack stack) {
                // The bot is not fed or bred with food
                return false;
        }

        @Nullable
        @Override
        public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
                // Bots do not breed
                return null;
        }
}
