// Stand-in for Minecraft 1.21.1 (host): a registry of ids to values, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        // There is no frozen check, so registration works at any time in this stub, unlike
        // Minecraft, which throws once the registry is frozen.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Stream<Holder.Reference<T>> holders() {
        // Builds new Reference objects on each call, unlike Minecraft, which keeps one reference
        // per entry.
        return byId.entrySet().stream()
                .map(e -> new Holder.Reference<>(ResourceKey.create(key, e.getKey()), e.getValue()));
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
