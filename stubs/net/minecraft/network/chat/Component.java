// Stand-in for Minecraft 1.21.1's Component: plain, not the real code.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    // No language is loaded, so a translatable text reads as its key.
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }

    static Component nullToEmpty(@Nullable String text) {
        return literal(text != null ? text : "");
    }
}
