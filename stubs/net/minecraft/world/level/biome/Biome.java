// Stand-in for Minecraft 1.21.1's Biome: plain, not the real code.
package net.minecraft.world.level.biome;

// Only the type: biomes are named by ResourceKey<Biome>.
public final class Biome {
}
