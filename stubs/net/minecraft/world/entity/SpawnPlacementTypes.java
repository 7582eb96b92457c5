// Stand-in for Minecraft 1.21.1's SpawnPlacementTypes: plain, not the real code.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    SpawnPlacementType ON_GROUND = new SpawnPlacementType() {};
}
