/*
 * Holds a registry key for the configured feature mythicmobs:dry, so code can refer to that
 * feature by id.
 */
package net.zenlemex.mythicmobs.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Holds only a static key; the key resolves to a feature only through the loaded registry.
 */
public class ModConfiguredFeatures {
    /**
     * The feature itself is data: data/mythicmobs/worldgen/configured_feature/dry.json.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> DRY_KEY = ResourceKey.create(Registries.CONFIGURED_FEATURE,
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "dry"));
}
