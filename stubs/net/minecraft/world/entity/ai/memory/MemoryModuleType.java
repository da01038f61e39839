// Stand-in for Minecraft 1.21.1 (host): a kind of memory a brain holds.
package net.minecraft.world.entity.ai.memory;

import java.util.Optional;

import com.mojang.serialization.Codec;

public class MemoryModuleType<U> {
    /**
     * Drops the codec, which the game keeps to save the memory.
     */
    public MemoryModuleType(Optional<Codec<U>> codec) {
    }
}
