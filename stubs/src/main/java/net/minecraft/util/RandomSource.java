// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt();

    int nextInt(int bound);

    float nextFloat();

    boolean nextBoolean();

    /**
     * The seed comes from a fresh java.util.Random, not Minecraft's unique-seed generator.
     */
    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt() { return random.nextInt(); }

            public int nextInt(int bound) { return random.nextInt(bound); }

            public float nextFloat() { return random.nextFloat(); }

            public boolean nextBoolean() { return random.nextBoolean(); }
        };
    }
}
