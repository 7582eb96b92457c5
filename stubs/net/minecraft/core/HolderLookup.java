// Stand-in for Minecraft 1.21.1's HolderLookup: plain, not the real code.
package net.minecraft.core;

public interface HolderLookup<T> {
    // Only a type here: the mod's data providers take it and do not look into it.
    interface Provider {
    }
}
