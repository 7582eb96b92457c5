// Stand-in for Minecraft 1.21.1's FluidState: plain, not the real code.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

// Always a full source (the stand-in has no flowing levels).
public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return fluid.is(tag);
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY;
    }
}
