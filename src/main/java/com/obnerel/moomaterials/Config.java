/*
 * Defines one common config value, a milking yield multiplier held between 1 and 8 with default 1,
 * and builds the spec that the mod registers at startup.
 */
package com.obnerel.moomaterials;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue YIELD_MULTIPLIER = BUILDER
            .comment("How much one milking yields, multiplied. 1 is the balance the mod is built around.")
            .defineInRange("yieldMultiplier", 1, 1, 8);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {}
}
