/*
 * Holds a registry key for the biome mythicmobs:dry_forest, so code can refer to that biome by id.
 */
package net.zenlemex.mythicmobs.worldgen.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/**
 * Holds only a static key, looked up through the loaded biome registry when needed.
 */
public class ModBiomes {
    /**
     * The biome itself is data: data/mythicmobs/worldgen/biome/dry_forest.json.
     */
    public static final ResourceKey<Biome> DRY_FOREST = ResourceKey.create(Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "dry_forest"));
}
