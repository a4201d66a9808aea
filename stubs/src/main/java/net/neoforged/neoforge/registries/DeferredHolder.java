// Stand-in for the loader: a holder filled when its register's registry event fires.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private Holder.Reference<R> holder;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    void bind(Holder.Reference<R> holder) {
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // NeoForge's holder looks its key up in the registry when it is still unbound; this stub
        // knows a value only after bind was called, and until then get throws.
        if (holder == null) {
            throw new NullPointerException("Registry object not present: " + key.location());
        }
        return (T) holder.value();
    }

    @Override
    public R value() {
        return get();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public boolean is(ResourceKey<R> other) {
        return other == key;
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return holder != null && holder.is(tag);
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key.location() + "}";
    }

    /** Used by the registry that was filled; see {@link DeferredRegister}. */
    static <R> Holder.Reference<R> register(Registry<R> registry, ResourceLocation id, R value) {
        return registry.registerForHolder(id, value);
    }
}
