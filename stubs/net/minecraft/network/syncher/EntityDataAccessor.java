// Stand-in for Minecraft 1.21.1's EntityDataAccessor: plain, not the real code.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
