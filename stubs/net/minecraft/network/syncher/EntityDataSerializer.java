// Stand-in for Minecraft 1.21.1's EntityDataSerializer: plain, not the real code.
package net.minecraft.network.syncher;

// Names the value type of a synced entry; nothing is sent over a network here.
public interface EntityDataSerializer<T> {
}
