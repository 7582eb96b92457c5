// Stand-in for Minecraft 1.21.1's ParticleType: plain, not the real code.
package net.minecraft.core.particles;

// Named by its key in BuiltInRegistries.PARTICLE_TYPE.
public abstract class ParticleType<T extends ParticleOptions> {
}
