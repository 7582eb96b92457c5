// Stand-in for Minecraft 1.21.1's ConfiguredFeature: plain, not the real code.
package net.minecraft.world.level.levelgen.feature;

// Only the type: configured features are named by ResourceKey.
public final class ConfiguredFeature<FC, F> {
}
