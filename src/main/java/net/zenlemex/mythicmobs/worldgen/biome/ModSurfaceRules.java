/*
 * Builds the overworld surface rules that give the dry forest biome dry grass on its top block and
 * dry dirt beneath it.
 */
package net.zenlemex.mythicmobs.worldgen.biome;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.zenlemex.mythicmobs.block.ModBlocks;

public class ModSurfaceRules {

    /**
     * get() runs when this class initializes, so both blocks must already be registered before
     * these rules are first loaded.
     */
    private static final SurfaceRules.RuleSource DRY_GRASS = makeStateRule(ModBlocks.DRY_GRASS_BLOCK.get());
    private static final SurfaceRules.RuleSource DRY_DIRT = makeStateRule(ModBlocks.DRY_DIRT_BLOCK.get());


    /**
     * sequence tries its rules in order and uses the first that yields a state.
     */
    public static SurfaceRules.RuleSource makeOverworldRules() {
        return SurfaceRules.sequence(
                makeDryForestRules()
        );
    }

    public static SurfaceRules.RuleSource makeDryForestRules() {
        return SurfaceRules.ifTrue(
                SurfaceRules.isBiome(ModBiomes.DRY_FOREST),
                SurfaceRules.sequence(
                        SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, DRY_GRASS),
                        SurfaceRules.ifTrue(SurfaceRules.UNDER_FLOOR, DRY_DIRT)
                )
        );
    }

    private static SurfaceRules.RuleSource makeStateRule(Block block) {
        return SurfaceRules.state(block.defaultBlockState());
    }
}
