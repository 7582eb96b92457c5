// Stand-in for Minecraft 1.21.1's RandomSource: plain, not the real code.
package net.minecraft.util;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public interface RandomSource {
    static RandomSource create() {
        return create(ThreadLocalRandom.current().nextLong());
    }

    // Backed by java.util.Random, so the same seed gives the same numbers.
    static RandomSource create(long seed) {
        return new Seeded(seed);
    }

    void setSeed(long seed);

    int nextInt(int bound);

    long nextLong();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    final class Seeded extends Random implements RandomSource {
        Seeded(long seed) {
            super(seed);
        }
    }
}
