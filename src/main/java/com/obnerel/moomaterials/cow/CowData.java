package com.obnerel.moomaterials.cow;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * The data that travels with a cow — on an item stack and on a {@link ResourceCow}.
 * <p>
 * One codec persists it, one {@link StreamCodec} syncs it.
 */
public record CowData(String variant, int growth, int gain, int strength, int luck,
                      int age, int milkCooldown) {

    /**
     * variant and the four stats are required. age and milk_cooldown may be absent, and then read
     * as 0.
     */
    public static final Codec<CowData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("variant").forGetter(CowData::variant),
            Codec.INT.fieldOf("growth").forGetter(CowData::growth),
            Codec.INT.fieldOf("gain").forGetter(CowData::gain),
            Codec.INT.fieldOf("strength").forGetter(CowData::strength),
            Codec.INT.fieldOf("luck").forGetter(CowData::luck),
            Codec.INT.optionalFieldOf("age", 0).forGetter(CowData::age),
            Codec.INT.optionalFieldOf("milk_cooldown", 0).forGetter(CowData::milkCooldown)
    ).apply(i, CowData::new));

    /**
     * Reuses CODEC, so synced data carries exactly the persisted fields.
     */
    public static final StreamCodec<ByteBuf, CowData> STREAM_CODEC =
            ByteBufCodecs.fromCodec(CODEC);

    /** A cow of the given variant and stats; age 0 is a full-grown cow. */
    public static CowData of(String variant, int growth, int gain, int strength, int luck, int age) {
        // Positive ages collapse to 0, so only babies keep a nonzero age. The milk cooldown always
        // restarts at the full delay for this growth.
        return new CowData(variant, growth, gain, strength, luck, Math.min(age, 0),
                CowRules.milkDelay(growth));
    }

    /** A fresh, full-grown cow of the given variant with every stat at 1. */
    public static CowData of(CowVariant variant) {
        return of(variant.id(), 1, 1, 1, 1, 0);
    }

    /**
     * The live cow's current milk cooldown is not carried over; the other factory resets it.
     */
    public static CowData of(ResourceCow cow) {
        return of(cow.variant().id(), cow.growth(), cow.gain(), cow.strength(), cow.luck(),
                cow.getAge());
    }

    public CowVariant kind() {
        return CowVariants.byId(variant);
    }

    /**
     * A negative age marks a baby, matching the -24000 that breeding sets for a newborn.
     */
    public boolean isBaby() {
        return age < 0;
    }

    /** Applies this data to a cow. */
    public void applyTo(ResourceCow cow) {
        cow.setVariant(kind());
        cow.setStats(growth, gain, strength, luck);
        cow.setAge(age);
        cow.setMilkCooldown(milkCooldown);
    }
}
