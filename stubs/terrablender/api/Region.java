// Stand-in for TerraBlender's Region: plain, not the real code.
package terrablender.api;

import java.util.function.Consumer;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

// A weighted slice of the world in which addBiomes maps climate points to biomes.
public abstract class Region {
    private final ResourceLocation name;

    /**
     * Ignores type and weight; TerraBlender keeps both.
     */
    public Region(ResourceLocation name, RegionType type, int weight) {
        this.name = name;
    }

    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
    }

    public ResourceLocation getName() {
        return name;
    }
}
