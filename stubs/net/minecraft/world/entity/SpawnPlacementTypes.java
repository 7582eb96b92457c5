// Stand-in for Minecraft 1.21.1's SpawnPlacementTypes: plain, not the real code.
package net.minecraft.world.entity;

/**
 * The game's ON_GROUND also checks the world border, the block's own spawn rule, and room at the
 * spot and above; this stub makes only these two tests.
 */
public interface SpawnPlacementTypes {
    // A solid block below and no fluid at the spot.
    SpawnPlacementType ON_GROUND = (level, pos, type) -> level.getBlockState(pos.below()).isSolid() && level.getFluidState(pos).isEmpty();
}
