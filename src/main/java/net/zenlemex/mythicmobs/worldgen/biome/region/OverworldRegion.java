/*
 * TerraBlender region that places the dry forest into a band of overworld climate space. addBiomes
 * collects climate parameter points on a vanilla overlay builder, maps each one to DRY_FOREST and
 * hands every resulting pair to the mapper. The overlay keeps vanilla biomes everywhere these
 * points do not cover. The weight given to the constructor sets how often this region is chosen
 * relative to others.
 */
package net.zenlemex.mythicmobs.worldgen.biome.region;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.zenlemex.mythicmobs.worldgen.biome.ModBiomes;

import terrablender.api.ParameterUtils;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.VanillaParameterOverlayBuilder;

public class OverworldRegion extends Region {
    public OverworldRegion(ResourceLocation name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        var builder = new VanillaParameterOverlayBuilder();

        // Only neutral temperature, neutral to humid moisture, mid to far inland ground, erosion
        // levels 2 to 5 and the surface depth qualify, across the given weirdness slice.
        ParameterUtils.ParameterPointListBuilder mainPoints = new ParameterUtils.ParameterPointListBuilder()
                .temperature(ParameterUtils.Temperature.span(ParameterUtils.Temperature.NEUTRAL, ParameterUtils.Temperature.NEUTRAL))
                .humidity(ParameterUtils.Humidity.span(ParameterUtils.Humidity.NEUTRAL, ParameterUtils.Humidity.HUMID))
                .continentalness(ParameterUtils.Continentalness.span(ParameterUtils.Continentalness.MID_INLAND, ParameterUtils.Continentalness.FAR_INLAND))
                .erosion(ParameterUtils.Erosion.span(ParameterUtils.Erosion.EROSION_2, ParameterUtils.Erosion.EROSION_5))
                .depth(ParameterUtils.Depth.SURFACE)
                .weirdness(ParameterUtils.Weirdness.span(ParameterUtils.Weirdness.LOW_SLICE_NORMAL_DESCENDING, ParameterUtils.Weirdness.LOW_SLICE_VARIANT_ASCENDING));

        // build() expands the spans into concrete parameter points, and each one is assigned the
        // dry forest.
        mainPoints.build().forEach(point -> builder.add(point, ModBiomes.DRY_FOREST));

        float offset = 0.6F;

        // Each point and biome pair goes to TerraBlender through the mapper.
        builder.build().forEach(mapper);
    }
}
