// Stand-in for Minecraft 1.21.1's ParticleOptions: plain, not the real code.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
