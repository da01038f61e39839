// Stand-in for Minecraft 1.21.1 (host): an entity's memories.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        if (value == null) memories.remove(type);
        else memories.put(type, value);
    }

    public <U> void eraseMemory(MemoryModuleType<U> type) {
        memories.remove(type);
    }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        return switch (status) {
            case VALUE_PRESENT -> memories.containsKey(type);
            case VALUE_ABSENT -> !memories.containsKey(type);
            // True for every type here; the game answers true only for memories registered with
            // the brain.
            case REGISTERED -> true;
        };
    }

    public static class Provider<E extends LivingEntity> {
        public Brain<E> makeBrain() {
            return new Brain<>();
        }
    }
}
