// Stand-in for Minecraft 1.21.1's SurfaceRules: plain, not the real code.
package net.minecraft.world.level.levelgen;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

// Rules are evaluated for one surface column position: its biome and its depth below the floor.
public class SurfaceRules {
    // How far under the floor UNDER_FLOOR reaches (the real depth varies with noise).
    public static final int SURFACE_DEPTH = 3;

    public static final ConditionSource ON_FLOOR = context -> context.depth() == 0;
    public static final ConditionSource UNDER_FLOOR = context -> context.depth() >= 0 && context.depth() <= SURFACE_DEPTH;

    @SafeVarargs
    public static ConditionSource isBiome(ResourceKey<Biome>... biomes) {
        List<ResourceKey<Biome>> list = List.of(biomes);
        return context -> list.contains(context.biome());
    }

    public static RuleSource ifTrue(ConditionSource condition, RuleSource rule) {
        return context -> condition.test(context) ? rule.apply(context) : null;
    }

    public static RuleSource sequence(RuleSource... rules) {
        return context -> {
            for (RuleSource rule : rules) {
                BlockState state = rule.apply(context);
                if (state != null)
                    return state;
            }
            return null;
        };
    }

    public static RuleSource state(BlockState state) {
        return context -> state;
    }

    // Stand-in: depth 0 is the floor block, 1 the block under it, and so on.
    public record Context(ResourceKey<Biome> biome, int depth) {
    }

    public interface ConditionSource {
        boolean test(Context context);
    }

    public interface RuleSource {
        // The block the rule picks, or null when it does not apply.
        @Nullable
        BlockState apply(Context context);
    }
}
