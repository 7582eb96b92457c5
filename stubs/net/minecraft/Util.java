// Stand-in for Minecraft 1.21.1's Util: plain, not the real code.
package net.minecraft;

import java.util.function.Consumer;

import net.minecraft.util.RandomSource;

public class Util {
    public static <T> T make(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }

    public static <T> T getRandom(T[] values, RandomSource random) {
        return values[random.nextInt(values.length)];
    }
}
