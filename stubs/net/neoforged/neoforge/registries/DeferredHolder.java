// Stand-in for NeoForge 21.1's DeferredHolder: plain, not the real code.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    // Called by DeferredRegister once the entry is in its registry.
    void bind(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (value == null)
            throw new IllegalStateException("Registry object not present: " + key.location());
        return value;
    }

    public ResourceLocation getId() {
        return key.location();
    }
}
