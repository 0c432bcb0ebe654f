/*
 * Checks the pure rules in CowRules and CowVariants using fixed draws from HostTest.rolls: milk
 * and beef yields, milk delay, lucky bonuses, stat inheritance, breeding, crossings, availability
 * and the CowData codec. rolls hands out its values strictly in call order, so each listed number
 * lines up with one draw the rule makes, and a rule that draws more than supplied throws from the
 * empty deque. Tests that change shared state, the yield multiplier or a bound item tag, put it
 * back in a finally block so later tests see the defaults.
 */
package com.obnerel.moomaterials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowRules;
import com.obnerel.moomaterials.cow.CowVariants;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The rules behind the jobs: yields, breeding rolls, crossings, availability and the cow data codec. */
class RulesTest extends HostTest {

    @Test
    void yieldsStepWithGainAndScaleWithTheConfiguredMultiplier() {
        // Yield steps with gain: gains 1 and 3 give 1, 4 gives 2, 7 gives 3 and 10 gives 4.
        assertEquals(List.of(1, 1, 2, 3, 4), List.of(CowRules.milkYield(1), CowRules.milkYield(3), CowRules.milkYield(4),
                CowRules.milkYield(7), CowRules.milkYield(10)));
        // With multiplier 2, gain 7 gives 6 instead of 3, but lava's milk stays a single item even
        // at gain 10.
        Config.YIELD_MULTIPLIER.set(2);
        try {
            assertEquals(6, CowRules.milkYield(7));
            assertEquals(1, CowRules.milk(CowVariants.LAVA, 10).getCount());
        } finally {
            Config.YIELD_MULTIPLIER.set(1);
        }
        // The delay falls from 2600 at growth 1 to 800 at growth 10.
        assertEquals(List.of(2600, 800), List.of(CowRules.milkDelay(1), CowRules.milkDelay(10)));
        // Beef by gain: 1 and 4 give 2, 5 gives 3, 9 gives 4, and a calf gives 1 even at gain 10.
        assertEquals(List.of(2, 2, 3, 4, 1), List.of(CowRules.beefYield(CowData.of("coal", 1, 1, 1, 1, 0)),
                CowRules.beefYield(CowData.of("coal", 1, 4, 1, 1, 0)), CowRules.beefYield(CowData.of("coal", 1, 5, 1, 1, 0)),
                CowRules.beefYield(CowData.of("coal", 1, 9, 1, 1, 0)), CowRules.beefYield(CowData.of("coal", 1, 10, 1, 1, -1))));
    }

    @Test
    void luckStrikesAHigherTierOrRepeatsTheDropButNeverABucket() {
        // At luck 10 two zero draws strike raw iron, a tier above coal; at luck 6 one zero draw
        // repeats coal; draws of 0.99 give nothing.
        assertTrue(CowRules.luckyBonus(CowVariants.COAL, 10, rolls(0f, 0)).is(Items.RAW_IRON));
        assertTrue(CowRules.luckyBonus(CowVariants.COAL, 6, rolls(0f)).is(Items.COAL));
        assertTrue(CowRules.luckyBonus(CowVariants.COAL, 10, rolls(0.99f, 0.99f)).isEmpty());
        // water is the sixth kind one tier above ice: a bucket strike falls through to the ordinary roll
        assertTrue(CowRules.luckyBonus(CowVariants.ICE, 10, rolls(0f, 5, 0f)).is(Items.ICE));
        // Lava gains nothing from luck even with zero draws.
        assertTrue(CowRules.luckyBonus(CowVariants.LAVA, 10, rolls(0f, 0f)).isEmpty());
    }

    @Test
    void inheritanceImprovesHoldsOrDeclinesWithinOneToTen() {
        // Winning draws raise a stat by one, losing draws lower it; with 8 as the last argument
        // two values are drawn and the second one chooses between 6 and 5. Results stay within 1
        // to 10: two tens with winning draws still give 10, two ones with a losing draw still give
        // 1.
        assertEquals(5, CowRules.inherit(rolls(0), 4, 4, 1));
        assertEquals(4, CowRules.inherit(rolls(50), 3, 4, 1));
        assertEquals(6, CowRules.inherit(rolls(0, 0), 4, 4, 8));
        assertEquals(5, CowRules.inherit(rolls(0, 1), 4, 4, 8));
        assertEquals(3, CowRules.inherit(rolls(80), 4, 4, 10));
        assertEquals(10, CowRules.inherit(rolls(0, 0), 10, 10, 10));
        assertEquals(1, CowRules.inherit(rolls(99), 1, 1, 1));
        assertEquals(List.of(20, 65), List.of(CowRules.improveChance(1), CowRules.improveChance(10)));
    }

    @Test
    void breedingRollsTheKindFirstThenStrengthDrivesTheOtherStats() {
        // Draw 43 makes the calf iron, draw 0 gives strength 5, and the three 99 draws drop
        // growth, gain and luck from 2 to 1; the calf starts at age -24000 with the growth 1 milk
        // delay as its cooldown.
        CowData calf = CowRules.breed(CowData.of("coal", 2, 2, 3, 2, 0), CowData.of("flint", 2, 2, 5, 2, 0),
                rolls(43, 0, 99, 99, 99));
        assertEquals(new CowData("iron", 1, 1, 5, 1, -24000, CowRules.milkDelay(1)), calf);
    }

    @Test
    void crossingsNeedTheRollAndAnAvailableCalfElseAParentComesOut() {
        // At strength 3, a draw of 43 crosses flint and coal into iron while 44 misses; a second
        // draw then picks a parent, 0 giving flint and 1 giving coal.
        assertEquals(CowVariants.IRON, CowVariants.cross(CowVariants.FLINT, CowVariants.COAL, 3, rolls(43)));
        assertEquals(CowVariants.FLINT, CowVariants.cross(CowVariants.COAL, CowVariants.FLINT, 3, rolls(44, 0)));
        assertEquals(CowVariants.COAL, CowVariants.cross(CowVariants.COAL, CowVariants.FLINT, 3, rolls(44, 1)));
        // Two sand parents give sand from a single draw.
        assertEquals(CowVariants.SAND, CowVariants.cross(CowVariants.SAND, CowVariants.SAND, 1, rolls(0)));
        // Copper with iron has a cross chance of 0, so the second draw picks a parent, here iron.
        assertEquals(CowVariants.IRON, CowVariants.cross(CowVariants.COPPER, CowVariants.IRON, 10, rolls(0, 0)));
        assertEquals(40, CowVariants.crossChance(CowVariants.FLINT, CowVariants.COAL));
        assertEquals(0, CowVariants.crossChance(CowVariants.COPPER, CowVariants.IRON));
        assertEquals(0, CowVariants.crossChance(CowVariants.COAL, CowVariants.DIAMOND));
        // An unknown id falls back to coal.
        assertEquals(CowVariants.COAL, CowVariants.byId("no_such_cow"));
    }

    @Test
    void availabilityFollowsTheLoadedModsAndBoundTags() {
        // Nothing in this setup supplies osmium or tin, so neither kind is available.
        assertFalse(CowVariants.OSMIUM.available());
        assertFalse(CowVariants.TIN.available());
        // Coal starts the coal kind, while raw iron starts no kind.
        assertEquals(CowVariants.COAL, CowVariants.startedBy(new ItemStack(Items.COAL)));
        assertNull(CowVariants.startedBy(new ItemStack(Items.RAW_IRON)));
        TagKey<net.minecraft.world.item.Item> tin = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "raw_materials/tin"));
        // Binding the common tin tag to quartz and flint makes tin available, and its milk then
        // comes from that tag as flint; the tag is emptied again in finally.
        BuiltInRegistries.ITEM.bindTag(tin, List.of(Items.QUARTZ, Items.FLINT));
        try {
            assertTrue(CowVariants.TIN.available());
            assertTrue(CowRules.milk(CowVariants.TIN, 1).is(Items.FLINT));
        } finally {
            BuiltInRegistries.ITEM.bindTag(tin, List.of());
        }
        assertFalse(CowVariants.TIN.available());
    }

    @Test
    void cowDataCodecReadsAbsentAgeAndCooldownAsZeroAndRefusesAMissingStat() {
        CowData cow = new CowData("gold", 2, 3, 4, 5, -7, 9);
        Tag saved = CowData.CODEC.encodeStart(NbtOps.INSTANCE, cow).getOrThrow();
        // A full round trip returns an equal record.
        assertEquals(cow, CowData.CODEC.parse(NbtOps.INSTANCE, saved).getOrThrow());
        CompoundTag plain = (CompoundTag) saved.copy();
        plain.remove("age");
        plain.remove("milk_cooldown");
        // Without age and milk_cooldown both read as 0, but a missing growth makes parsing fail.
        assertEquals(new CowData("gold", 2, 3, 4, 5, 0, 0), CowData.CODEC.parse(NbtOps.INSTANCE, plain).getOrThrow());
        plain.remove("growth");
        assertTrue(CowData.CODEC.parse(NbtOps.INSTANCE, plain).error().isPresent());
    }
}
