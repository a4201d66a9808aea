// Stand-in for the game: a registry of values by id, kept in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        registerForHolder(id, value);
        return value;
    }

    /**
     * Never freezes, unlike the game, whose built-in registries reject registration once frozen.
     */
    public Holder.Reference<T> registerForHolder(ResourceLocation id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }

    @Nullable
    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    public T getOrThrow(ResourceKey<T> id) {
        return getHolderOrThrow(id).value();
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> id) {
        Holder.Reference<T> holder = byId.get(id.location());
        if (holder == null) {
            throw new IllegalStateException("Missing key in " + key.location() + ": " + id.location());
        }
        return holder;
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    public HolderLookup.RegistryLookup<T> asLookup() {
        return this::getHolderOrThrow;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder.Reference::value).iterator();
    }
}
