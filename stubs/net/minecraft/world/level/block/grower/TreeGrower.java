// Stand-in for Minecraft 1.21.1's TreeGrower: plain, not the real code.
package net.minecraft.world.level.block.grower;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

// Names the features a sapling grows into; the stand-in grows no trees, so only the tree is kept.
public final class TreeGrower {
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;

    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
        this.tree = tree;
    }

    // Stand-in accessor.
    public Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree() {
        return tree;
    }
}
