// Stand-in for NeoForge 21.1 (host loader): a registry entry that is filled when its registry is.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike NeoForge, which fetches from the registry, get returns only what bind stored.
 */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceLocation id;
    private R value;

    protected DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    void bind(R value) {
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return (T) value;
    }

    @Override
    public R value() {
        return get();
    }
}
