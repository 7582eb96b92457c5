// Stand-in for Minecraft 1.21.1's SpawnPlacementType: plain, not the real code.
package net.minecraft.world.entity;

// How a type is placed by natural spawning (no natural spawner runs in the stand-in).
public interface SpawnPlacementType {
}
