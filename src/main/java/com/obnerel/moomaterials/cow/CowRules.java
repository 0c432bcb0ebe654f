package com.obnerel.moomaterials.cow;

import com.obnerel.moomaterials.Config;

import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;

/**
 * The numbers behind the cows — pure rules, no state.
 * <p>
 * Inherited stats range 1–10.
 */
public final class CowRules {

    /** Ticks to the first refill at growth 1 (2.17 min). */
    private static final int MILK_TICKS_BASE = 2600;
    /** Cooldown trimmed per growth tier (10 s). */
    private static final int GROWTH_STEP = 200;
    /** Base chance (%) that an inherited stat improves. */
    private static final int IMPROVE_BASE = 15;
    /** Extra improve chance per point of strength. */
    private static final int IMPROVE_PER_STRENGTH = 5;
    /** Chance (%) that an inherited stat regresses a point. */
    private static final int DECLINE_CHANCE = 20;
    /** Strength at which an improving inheritance can jump two points. */
    private static final int DOUBLE_JUMP_FROM = 8;

    /** Luck bumps a milking's roll on the cow's own drop, +5% per luck point. */
    private static final float BONUS_PER_LUCK = 0.05F;
    /** Luck at which a second, rarer roll for a higher-tier product appears. */
    private static final int LUCKY_STRIKE_FROM = 7;
    /** That roll starts at this chance (2.5%) for luck {@code LUCKY_STRIKE_FROM}. */
    private static final float LUCKY_STRIKE_PER_LUCK = 0.025F;

    /** Beef off a full-grown cow at gain 1. */
    private static final int BEEF_BASE = 2;
    /** Gain points per extra beef (gain 1–4 → 2, 5–8 → 3, 9–10 → 4). */
    private static final int BEEF_PER_GAIN = 4;

    private CowRules() {}

    // === Milk cycle ===

    public static int milkDelay(int growth) {
        // Each growth point trims 200 ticks, so growth 1 gives 2600 and growth 10 gives 800.
        // Growth outside 1–10 is not clamped.
        return MILK_TICKS_BASE - (growth - 1) * GROWTH_STEP;
    }

    /** Milk per milking; gain tiers grant +1 (1-3 → 1, 4-6 → 2, 7-9 → 3, 10 → 4). */
    public static int milkYield(int gain) {
        // The tier count is scaled by the configured multiplier. For example, gain 7 at multiplier
        // 2 gives 6.
        return (1 + (gain - 1) / 3) * Config.YIELD_MULTIPLIER.get();
    }

    /** A cow whose drop is a bucket fills the bucket instead of a stack. */
    public static boolean fillsTheBucket(CowVariant variant) {
        // Unavailable variants never count as bucket fillers.
        return variant.available() && variant.drop().get() instanceof BucketItem;
    }

    /** The milking result for a cow of this variant and gain tier. */
    public static ItemStack milk(CowVariant variant, int gain) {
        if (!variant.available()) return ItemStack.EMPTY;
        // A bucket drop is always a single item, whatever the gain.
        return new ItemStack(variant.drop().get(),
                fillsTheBucket(variant) ? 1 : milkYield(gain));
    }

    /** The bonus stack from the luck-scaled lucky-udder roll (empty if it misses). */
    public static ItemStack luckyBonus(CowVariant variant, int luck, RandomSource random) {
        // The strike chance is 2.5% at luck 7 and 10% at luck 10. If no higher variant exists, or
        // the picked one fills a bucket, this falls through to the ordinary roll.
        if (luck >= LUCKY_STRIKE_FROM
                && random.nextFloat() < (luck - LUCKY_STRIKE_FROM + 1) * LUCKY_STRIKE_PER_LUCK) {
            List<CowVariant> higher = CowVariants.aboveTier(variant.tier());
            if (!higher.isEmpty()) {
                CowVariant strike = higher.get(random.nextInt(higher.size()));
                if (!fillsTheBucket(strike)) {
                    return new ItemStack(strike.drop().get());
                }
            }
        }
        // The ordinary bonus chance is luck × 5%, so luck 10 gives 50%. A call returns at most one
        // bonus stack.
        if (variant.available() && !fillsTheBucket(variant)
                && random.nextFloat() < luck * BONUS_PER_LUCK) {
            return new ItemStack(variant.drop().get());
        }
        return ItemStack.EMPTY;
    }

    // === Slaughter ===

    /** Raw beef a slaughtered cow yields; babies give the minimum. */
    public static int beefYield(CowData cow) {
        if (cow.isBaby()) return 1;
        // Gain 1 gives 2 beef, gain 5 gives 3, gain 9 gives 4.
        return BEEF_BASE + (cow.gain() - 1) / BEEF_PER_GAIN;
    }

    // === Breeding ===

    /** Strength-scaled chance (%) that an inherited stat improves. */
    public static int improveChance(int strength) {
        // Strength 1 gives 20% and strength 10 gives 65%.
        return IMPROVE_BASE + strength * IMPROVE_PER_STRENGTH;
    }

    /**
     * One stat of the child: the parents' average, then one roll against the
     * strength — on success it improves (a jump of two possible for strong
     * breeding lines), on another it regresses, otherwise it holds.
     */
    public static int inherit(RandomSource random, int a, int b, int strength) {
        // Float division with Math.round rounds a half up, so parents 3 and 4 give 4.
        int base = Math.round((a + b) / 2f);
        int roll = random.nextInt(100);
        // One 0–99 roll decides: below improveChance it improves, at 80 and above it declines. For
        // strength up to 10 these ranges never overlap (at most 65 against 80).
        if (roll < improveChance(strength)) {
            // From strength 8 on, a 1-in-4 second roll makes the step 2.
            int step = strength >= DOUBLE_JUMP_FROM && random.nextInt(4) == 0 ? 2 : 1;
            return Mth.clamp(base + step, ResourceCow.MIN_STAT, ResourceCow.MAX_STAT);
        }
        if (roll >= 100 - DECLINE_CHANCE) {
            return Mth.clamp(base - 1, ResourceCow.MIN_STAT, ResourceCow.MAX_STAT);
        }
        return Mth.clamp(base, ResourceCow.MIN_STAT, ResourceCow.MAX_STAT);
    }

    /**
     * The child of two cows: a variant crossed from the parents', inherited stats,
     * born a baby. Strength is inherited first and drives the other stats.
     */
    public static CowData breed(CowData a, CowData b, RandomSource random) {
        // The variant cross uses the rounded parent average, not the child's rolled strength.
        int parentStrength = Math.round((a.strength() + b.strength()) / 2f);
        CowVariant variant = CowVariants.cross(a.kind(), b.kind(), parentStrength, random);
        // Rolled before the other stats because its result drives their rolls.
        int strength = inherit(random, a.strength(), b.strength(),
                Math.max(a.strength(), b.strength())); // the best line drives the jumps
        int growth = inherit(random, a.growth(), b.growth(), strength);
        return CowData.of(variant.id(),
                growth,
                inherit(random, a.gain(), b.gain(), strength),
                strength,
                inherit(random, a.luck(), b.luck(), strength),
                AgeableMob.BABY_START_AGE); // a newborn calf
    }
}
