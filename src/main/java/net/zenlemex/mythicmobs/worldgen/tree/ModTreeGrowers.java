/*
 * Declares the tree grower whose only tree is the DRY_KEY feature, with no mega or flowering
 * variant.
 */
package net.zenlemex.mythicmobs.worldgen.tree;

import java.util.Optional;

import net.minecraft.world.level.block.grower.TreeGrower;
import net.zenlemex.mythicmobs.worldgen.ModConfiguredFeatures;

public class ModTreeGrowers {
    public static final TreeGrower DRY=new TreeGrower("mythicmobs:mythic",Optional.empty(),Optional.of(ModConfiguredFeatures.DRY_KEY),Optional.empty());
}
