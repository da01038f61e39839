/*
 * Drives a companion bot that shuttles items from one block inventory to another, using positions
 * stored on the bot's card as "x,y,z" text. Each server tick runs one step of a five-state
 * machine: reach the input, poll it for items, carry them to the output, then push them in until
 * cargo is empty or the output stops taking items. The state, wait counters and cargo reference
 * live on the behaviour instance between ticks. start resets them and fetches the bot's cargo
 * container, which tick and the item helpers then read and change. Extraction and insertion go
 * through the NeoForge item-handler capability of the target blocks on each of the six sides.
 */
package net.jaldefen.companions.entity.ai.task;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.jaldefen.companions.CreateCompanionsfromBeyond;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Transport task that moves items between a configured input and output container.
 *
 * <p>Container positions are read from the bot's Instruction Card as "x,y,z" strings.
 * The bot shuttles items: walk to input → extract → walk to output → insert → repeat.
 * If both containers are far away, the bot follows its owner instead.
 */
public class TransportAutomationTask extends ExtendedBehaviour<CompanionBotEntity> {

    /**
     * Distance, in blocks, from the point one block above the target block's centre at which the
     * bot counts as arrived and stops navigating.
     */
    private static final double     REACH_DISTANCE   = 2.5D;
    public static final int         MAX_CARGO        = 27;  // slots in the bot's cargo container
    private static final int        CHUNK_RANGE      = 32;  // follow owner if both containers are farther than this
    private static final int        EXTRACT_INTERVAL = 10;  // ticks between extraction attempts
    private static final int        MAX_WAIT_TICKS   = 100; // give up waiting for items after this

    /**
     * IDLE only chooses the first leg; after that the cycle loops through the other four states
     * and never returns to IDLE until start or stop resets it.
     */
    private enum TransportState { IDLE, GOING_TO_INPUT, WAITING_FOR_ITEMS, GOING_TO_OUTPUT, INSERTING }
    private TransportState state = TransportState.IDLE;

    private SimpleContainer cargo; // the bot's own cargo container, saved with the bot

    /**
     * Ticks left before the missing-positions branch stops navigation again; also cleared whenever
     * the state machine leaves IDLE.
     */
    private int idleCooldown    = 0;
    /**
     * Per-state tick counter, used for extraction polling in WAITING_FOR_ITEMS and for the
     * no-progress timeout in INSERTING; reset on each state change that uses it.
     */
    private int waitTicks       = 0;
    /**
     * Keeps the missing-position chat message to one per stretch of unconfigured ticks.
     */
    private boolean announcedMissing = false;

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        // The behaviour can only run while the brain holds a current-task memory; matchesTask then
        // checks which task it is.
        return List.of(
                Pair.of(CreateCompanionsfromBeyond.CURRENT_TASK.get(), MemoryStatus.VALUE_PRESENT)
        );
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, CompanionBotEntity entity) {
        // Battery must be above 5, so at exactly 5 the task neither starts nor continues.
        return matchesTask(entity) && !entity.isPoweredDown() && entity.getBatteryLevel() > 5;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, CompanionBotEntity entity, long gameTime) {
        // Same test as the start condition, checked while running, so clearing the task, powering
        // down or dropping the battery to 5 ends the behaviour and calls stop.
        return matchesTask(entity) && !entity.isPoweredDown() && entity.getBatteryLevel() > 5;
    }

    private boolean matchesTask(CompanionBotEntity entity) {
        // An absent memory yields false; only the task names TRANSPORT and TRANSPORT_OVERDRIVE
        // match.
        return entity.getBrain()
                .getMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get())
                .map(t -> t.name().equals("TRANSPORT") || t.name().equals("TRANSPORT_OVERDRIVE"))
                .orElse(false);
    }

    @Override
    protected void start(CompanionBotEntity entity) {
        state             = TransportState.IDLE;
        idleCooldown      = 0;
        waitTicks         = 0;
        announcedMissing  = false;
        // The cargo field is only assigned here, so every helper below depends on start having
        // run; items kept in it survive stop and restart and send IDLE straight to delivery.
        cargo             = entity.getTransportCargo();
        entity.animationDispatcher.triggerIdle();
    }

    @Override
    protected void tick(CompanionBotEntity entity) {
        // Positions are reread from the card every tick, so editing the card redirects the bot on
        // the next tick without restarting the task.
        ItemStack card = entity.getCard();
        String inputPosStr  = InstructionCardItem.getInputPos(card);
        String outputPosStr = InstructionCardItem.getOutputPos(card);

        // No positions configured → tell player and idle
        if (inputPosStr.isEmpty() || outputPosStr.isEmpty()) {
            if (!announcedMissing) {
                if (inputPosStr.isEmpty()) {
                    entity.sayToOwner("chat.create_companions.bot.transport.no_input");
                } else {
                    entity.sayToOwner("chat.create_companions.bot.transport.no_output");
                }
                announcedMissing = true;
            }
            // With the cooldown reset to 20 and counted down by one per tick, navigation is
            // stopped on the first tick and then every 21st tick while positions are missing.
            if (idleCooldown <= 0) {
                entity.getNavigation().stop();
                entity.animationDispatcher.triggerIdle();
                idleCooldown = 20;
            } else {
                idleCooldown--;
            }
            return;
        }

        // Clearing the flag here means removing a position again later produces a fresh message.
        announcedMissing = false;  // reset when positions are set

        // Parsing happens after the emptiness check, so empty strings never reach parseBlockPos.
        BlockPos inputPos  = parseBlockPos(inputPosStr);
        BlockPos outputPos = parseBlockPos(outputPosStr);

        // Targets are one block above the block centre, e.g. input 10,64,-3 gives 10.5,65,-2.5.
        double distToInput  = entity.position().distanceTo(
                new Vec3(inputPos.getX() + 0.5, inputPos.getY() + 1, inputPos.getZ() + 0.5));
        double distToOutput = entity.position().distanceTo(
                new Vec3(outputPos.getX() + 0.5, outputPos.getY() + 1, outputPos.getZ() + 0.5));

        // If both containers are beyond range, follow owner instead
        if (distToInput > CHUNK_RANGE && distToOutput > CHUNK_RANGE) {
            // Both distances must exceed 32; with input 40 blocks away and output 10 away the bot
            // keeps shuttling. The state is not changed here, so the cycle resumes where it left
            // off once a container is back in range. Without an owner the bot just stands.
            LivingEntity owner = entity.getOwner();
            if (owner != null) {
                entity.getNavigation().moveTo(owner, 0.8D);
                entity.animationDispatcher.triggerWalk();
            }
            return;
        }

        switch (state) {
            case IDLE -> {
                // IDLE only picks the next leg, delivering first if cargo remains from a prior
                // run; movement begins on the following tick.
                if (hasCargo()) {
                    // Had leftover cargo - deliver it first
                    state = TransportState.GOING_TO_OUTPUT;
                    entity.sayToOwner("chat.create_companions.bot.transport.delivering");
                } else {
                    state = TransportState.GOING_TO_INPUT;
                }
                idleCooldown = 0;
            }

            case GOING_TO_INPUT -> {
                Vec3 inputTarget = new Vec3(inputPos.getX() + 0.5, inputPos.getY() + 1, inputPos.getZ() + 0.5);
                double dist = entity.position().distanceTo(inputTarget);
                entity.getLookControl().setLookAt(inputTarget.x, inputTarget.y, inputTarget.z);
                // Arrival resets waitTicks to 0 so the first poll happens on the very next tick.
                if (dist <= REACH_DISTANCE) {
                    entity.getNavigation().stop();
                    entity.animationDispatcher.triggerIdle();
                    state = TransportState.WAITING_FOR_ITEMS;
                    waitTicks = 0;
                } else {
                    entity.getNavigation().moveTo(inputTarget.x, inputTarget.y, inputTarget.z, 1.0D);
                    entity.animationDispatcher.triggerWalk();
                }
            }

            case WAITING_FOR_ITEMS -> {
                // Try to extract items every EXTRACT_INTERVAL ticks
                if (waitTicks % EXTRACT_INTERVAL == 0) {
                    // Polls at waitTicks 0, 10, 20 … 90, and any pickup leaves at once. After 100
                    // ticks with nothing, waitTicks resets and the bot delivers what it holds or
                    // restarts the approach, which re-arrives immediately if it is still within
                    // reach.
                    int extracted = extractItems(entity, inputPos);
                    if (extracted > 0) {
                        state = TransportState.GOING_TO_OUTPUT;
                        waitTicks = 0;
                        entity.playBotSound(SoundEvents.ITEM_PICKUP, 0.5F, 1.2F);
                        entity.sayToOwner("chat.create_companions.bot.transport.picking_up");
                        return;
                    }
                }
                waitTicks++;
                if (waitTicks >= MAX_WAIT_TICKS) {
                    waitTicks = 0;
                    if (hasCargo()) {
                        state = TransportState.GOING_TO_OUTPUT; // leftover cargo
                    } else {
                        state = TransportState.GOING_TO_INPUT; // retry
                    }
                }
            }

            case GOING_TO_OUTPUT -> {
                // Covers both arriving here from the wait timeout and a cargo emptied by other
                // code.
                if (!hasCargo()) {
                    state = TransportState.GOING_TO_INPUT;
                    return;
                }
                Vec3 outputTarget = new Vec3(outputPos.getX() + 0.5, outputPos.getY() + 1, outputPos.getZ() + 0.5);
                double dist = entity.position().distanceTo(outputTarget);
                entity.getLookControl().setLookAt(outputTarget.x, outputTarget.y, outputTarget.z);
                if (dist <= REACH_DISTANCE) {
                    entity.getNavigation().stop();
                    entity.animationDispatcher.triggerIdle();
                    state = TransportState.INSERTING;
                    waitTicks = 0;
                } else {
                    entity.getNavigation().moveTo(outputTarget.x, outputTarget.y, outputTarget.z, 1.0D);
                    entity.animationDispatcher.triggerWalk();
                }
            }

            case INSERTING -> {
                // Tries every tick; any progress clears the counter, so only 40 consecutive ticks
                // with nothing inserted abandon this output, returning to the input with the cargo
                // kept.
                int inserted = insertItems(entity, outputPos);
                if (!hasCargo()) {
                    state     = TransportState.GOING_TO_INPUT;
                    waitTicks = 0;
                    entity.playBotSound(SoundEvents.ITEM_PICKUP, 0.3F, 0.8F);
                    entity.sayToOwner("chat.create_companions.bot.transport.done");
                } else if (inserted == 0) {
                    waitTicks++;
                    if (waitTicks >= 40) {
                        // Output full - go back, hold cargo
                        waitTicks = 0;
                        state = TransportState.GOING_TO_INPUT;
                    }
                } else {
                    waitTicks = 0;
                }
            }
        }
    }

    /**
     * Try to pull items from the input block via IItemHandler.
     * Returns the number of items successfully added to cargo.
     */
    private int extractItems(CompanionBotEntity entity, BlockPos inputPos) {
        // Takes at most one item from each non-empty slot per handler per call, e.g. a handler
        // with 3 occupied slots yields 3 items; repeated polls fill cargo gradually. Handlers are
        // requested for all six sides of the input block, so slots reachable from several sides
        // may be visited once per side.
        int totalExtracted = 0;
        for (Direction dir : Direction.values()) {
            IItemHandler handler = entity.level().getCapability(
                    Capabilities.ItemHandler.BLOCK, inputPos, dir);
            if (handler == null) continue;

            for (int i = 0; i < handler.getSlots(); i++) {
                ItemStack stack = handler.getStackInSlot(i);
                if (stack.isEmpty()) continue;
                int canTake = Math.min(stack.getCount(), 1);
                ItemStack extracted = handler.extractItem(i, canTake, false);
                if (!extracted.isEmpty()) {
                    ItemStack remainder = cargo.addItem(extracted);
                    // Each extraction is a single item, so a non-empty remainder means cargo had
                    // no room for it; the item is offered back to the same slot and the count so
                    // far is returned, ending the pass.
                    if (!remainder.isEmpty()) {
                        // Cargo full - push back
                        handler.insertItem(i, extracted, false);
                        return totalExtracted;
                    }
                    totalExtracted += extracted.getCount();
                }
            }
        }
        return totalExtracted;
    }

    /**
     * Try to push cargo items into the output block.
     * Returns the number of items successfully moved.
     */
    private int insertItems(CompanionBotEntity entity, BlockPos outputPos) {
        int totalInserted = 0;
        for (Direction dir : Direction.values()) {
            IItemHandler handler = entity.level().getCapability(
                    Capabilities.ItemHandler.BLOCK, outputPos, dir);
            if (handler == null) continue;

            // For each cargo stack, the handler's slots are tried in order until the stack is used
            // up; whatever is left is written back into the cargo slot.
            for (int i = 0; i < cargo.getContainerSize(); i++) {
                ItemStack stack = cargo.getItem(i);
                if (stack.isEmpty()) continue;
                ItemStack remaining = stack;
                for (int slot = 0; slot < handler.getSlots() && !remaining.isEmpty(); slot++) {
                    remaining = handler.insertItem(slot, remaining, false);
                }
                if (remaining.getCount() < stack.getCount()) {
                    int inserted = stack.getCount() - remaining.getCount();
                    totalInserted += inserted;
                    cargo.setItem(i, remaining);
                }
            }
            // Stops after the first side whose handler accepted anything, so one call fills
            // through at most one side's handler; sides are tried in Direction order.
            if (totalInserted > 0) return totalInserted;
        }
        return totalInserted;
    }

    /** True if the cargo container has any items left. */
    private boolean hasCargo() {
        // Linear scan of every cargo slot, returning true at the first non-empty one.
        for (int i = 0; i < cargo.getContainerSize(); i++) {
            if (!cargo.getItem(i).isEmpty()) return true;
        }
        return false;
    }

    @Override
    protected void stop(CompanionBotEntity entity) {
        // Cargo is not cleared here, so carried items stay in the bot's container for the next
        // run.
        state             = TransportState.IDLE;
        idleCooldown      = 0;
        waitTicks         = 0;
        announcedMissing  = false;
        entity.getNavigation().stop();
        entity.animationDispatcher.triggerIdle();
    }

    /** Parse a "x,y,z" string into a BlockPos. */
    private BlockPos parseBlockPos(String str) {
        // Expects three comma-separated integers, with whitespace around each allowed and extra
        // parts ignored; a non-numeric part throws NumberFormatException and fewer than three
        // parts throws ArrayIndexOutOfBoundsException, neither caught here.
        String[] parts = str.split(",");
        return new BlockPos(
                Integer.parseInt(parts[0].trim()),
                Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[2].trim())
        );
    }
}
