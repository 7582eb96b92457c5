// Stand-in for Minecraft 1.21.1's Fluids: plain, not the real code.
package net.minecraft.world.level.material;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;

/**
 * Only empty, water and lava are registered here; Minecraft also registers both flowing fluids.
 */
public class Fluids {
    public static final Fluid EMPTY = register("empty");
    public static final Fluid WATER = register("water");
    public static final Fluid LAVA = register("lava");

    static {
        ((MappedRegistry<Fluid>) BuiltInRegistries.FLUID).bindTag(FluidTags.WATER, WATER);
        ((MappedRegistry<Fluid>) BuiltInRegistries.FLUID).bindTag(FluidTags.LAVA, LAVA);
    }

    private static Fluid register(String name) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), new Fluid());
    }
}
