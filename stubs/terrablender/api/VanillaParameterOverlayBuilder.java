// Stand-in for TerraBlender's VanillaParameterOverlayBuilder: plain, not the real code.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

// The real builder also fills the rest of the climate space with the vanilla biomes, which needs the
// whole vanilla overworld biome table; that is out of the stand-in's scope, so build() gives only the added points.
public class VanillaParameterOverlayBuilder {
    private final List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> points = new ArrayList<>();

    public VanillaParameterOverlayBuilder add(Climate.ParameterPoint point, ResourceKey<Biome> biome) {
        points.add(Pair.of(point, biome));
        return this;
    }

    public List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> build() {
        return List.copyOf(points);
    }
}
