// Stand-in for Minecraft 1.21.1's ParticleTypes: plain, not the real code.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType CRIT = register("crit");
    public static final SimpleParticleType PORTAL = register("portal");

    private static SimpleParticleType register(String name) {
        // No particle-limiter override flag is passed, unlike the game.
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType());
    }
}
