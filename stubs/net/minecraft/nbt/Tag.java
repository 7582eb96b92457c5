// Stand-in for Minecraft 1.21.1's Tag: plain, not the real code.
package net.minecraft.nbt;

// A value that can be nested in a CompoundTag.
public interface Tag {
}
