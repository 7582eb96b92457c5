// Stand-in for Minecraft 1.21.1's Fluid: plain, not the real code.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class Fluid {
    private final FluidState defaultFluidState = new FluidState(this);

    Fluid() {
    }

    public FluidState defaultFluidState() {
        return defaultFluidState;
    }

    public boolean is(TagKey<Fluid> tag) {
        return BuiltInRegistries.FLUID.wrapAsHolder(this).is(tag);
    }
}
