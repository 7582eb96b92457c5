// Stand-in for Minecraft 1.21.1's SpawnGroupData: plain, not the real code.
package net.minecraft.world.entity;

// Data a group of spawned mobs shares; finalizeSpawn passes it along.
public interface SpawnGroupData {
}
