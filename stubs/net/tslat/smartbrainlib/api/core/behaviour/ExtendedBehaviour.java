// Stand-in for SmartBrainLib (library): a behaviour that starts when its memories and start conditions hold,
// then runs for its run time (60 ticks, the library's default, or as set by runFor) while it can still be used.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.List;
import java.util.function.Function;

import com.mojang.datafixers.util.Pair;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class ExtendedBehaviour<E extends LivingEntity> {
    private Function<E, Integer> runtimeProvider = entity -> 60;
    private boolean running;
    private long endTimestamp;

    /** Sets how many ticks a run may last at most. */
    public final ExtendedBehaviour<E> runFor(Function<E, Integer> timeProvider) {
        this.runtimeProvider = timeProvider;
        return this;
    }

    protected abstract List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements();

    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return true;
    }

    protected boolean canStillUse(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    protected void start(E entity) {
    }

    protected void tick(E entity) {
    }

    protected void stop(E entity) {
    }

    public boolean isRunning() {
        return running;
    }

    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        for (Pair<MemoryModuleType<?>, MemoryStatus> requirement : getMemoryRequirements()) {
            if (!entity.getBrain().checkMemory(requirement.getFirst(), requirement.getSecond())) return false;
        }
        if (!checkExtraStartConditions(level, entity)) return false;
        running = true;
        endTimestamp = gameTime + runtimeProvider.apply(entity);
        start(entity);
        return true;
    }

    public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
        if (gameTime < endTimestamp && canStillUse(level, entity, gameTime)) {
            tick(entity);
        } else {
            running = false;
            stop(entity);
        }
    }
}
