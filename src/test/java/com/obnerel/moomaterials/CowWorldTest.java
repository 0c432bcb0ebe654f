/*
 * Exercises resource cows in a server level through player interactions and ticks: turning a
 * vanilla cow into a resource cow with a starter item, natural spawning, milking, lucky drops,
 * showing stats, breeding, ageing, death drops and saving. The cow helper takes a variant, then
 * growth, gain, strength and luck, then age. Helpers here count items in a player's main
 * inventory, list the level's resource cows and spawn a named, hurt vanilla cow.
 */
package com.obnerel.moomaterials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowRules;
import com.obnerel.moomaterials.cow.CowVariants;
import com.obnerel.moomaterials.cow.ResourceCow;
import com.obnerel.moomaterials.registry.ModEntities;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class CowWorldTest extends HostTest {

    private int count(Player player, Item item) {
        // Stacks are summed, so one item split over several slots still counts in full.
        return player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    private List<ResourceCow> resourceCows() {
        return level.entities().stream().filter(e -> e instanceof ResourceCow).map(e -> (ResourceCow) e).toList();
    }

    private Cow vanillaCow(int age) {
        Cow cow = EntityType.COW.create(level);
        cow.setAge(age);
        // Health 7 and the name are set so the conversion test can check that both carry over.
        cow.setHealth(7);
        cow.setCustomName(Component.literal("Bessie"));
        level.addFreshEntity(cow);
        return cow;
    }

    @Test
    void j6_aStarterItemTurnsAVanillaCowIntoAResourceCowInPlace() {
        Cow cow = vanillaCow(-100);
        Player player = player(GameType.SURVIVAL, new ItemStack(Items.COAL, 3));
        // A starter item on a vanilla calf consumes the interaction and replaces the cow in place,
        // keeping its age, health and name.
        assertEquals(InteractionResult.CONSUME, player.interactOn(cow, InteractionHand.MAIN_HAND));
        ResourceCow started = resourceCows().get(0);
        assertTrue(cow.isRemoved());
        assertEquals(CowVariants.COAL, started.variant());
        assertEquals(-100, started.getAge());
        assertEquals(7, started.getHealth());
        assertEquals("Bessie", started.getName().getString());
        // In survival, exactly one of the three coal is spent.
        assertEquals(2, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        Player creative = player(GameType.CREATIVE, new ItemStack(Items.FLINT));
        creative.interactOn(vanillaCow(0), InteractionHand.MAIN_HAND);
        // In creative the starter stack is not used up.
        assertEquals(1, creative.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }

    @Test
    void j6_anythingElseIsLeftToTheVanillaCow() {
        Cow cow = vanillaCow(0);
        Player player = player(GameType.SURVIVAL, new ItemStack(Items.DIAMOND));
        // An item that is not a starter passes, so the vanilla cow goes on to handle it.
        assertEquals(InteractionResult.PASS, player.interactOn(cow, InteractionHand.MAIN_HAND));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
        player.interactOn(cow, InteractionHand.MAIN_HAND);
        // A bucket still milks the vanilla cow as usual, and nothing turns into a resource cow.
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.MILK_BUCKET));
        assertFalse(cow.isRemoved());
        assertTrue(resourceCows().isEmpty());
    }

    @Test
    void j7_naturalSpawnGivesATierOneKindAndLowestStats() {
        ResourceCow cow = cow(CowVariants.DIAMOND, 5, 5, 5, 5, 0);
        // A natural spawn replaces the diamond kind and the 5s with a tier-one kind and all stats
        // at 1.
        cow.finalizeSpawn(level, new DifficultyInstance(), MobSpawnType.NATURAL, null);
        assertTrue(CowVariants.basic().contains(cow.variant()));
        assertEquals(List.of(1, 1, 1, 1), List.of(cow.growth(), cow.gain(), cow.strength(), cow.luck()));
    }

    @Test
    void j8_milkingGivesTheYieldThenCoolsDown() {
        ResourceCow cow = cow(CowVariants.COAL, 3, 4, 1, 1, 0);
        Player player = player(GameType.SURVIVAL, new ItemStack(Items.BUCKET));
        player.interactOn(cow, InteractionHand.MAIN_HAND);
        // gain 4 yields 2; luck 1 may add one bonus coal
        assertTrue(count(player, Items.COAL) >= 2 && count(player, Items.COAL) <= 3);
        // The cooldown comes from the cow's growth of 3, and the empty bucket stays in hand.
        assertEquals(CowRules.milkDelay(3), cow.milkCooldown());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BUCKET));
        player.interactOn(cow, InteractionHand.MAIN_HAND);
        // A second try during the cooldown is refused with a message giving the seconds left.
        assertEquals("This cow refills in 110 s", player.lastClientMessage().getString());
    }

    @Test
    void j8_bucketKindsFillTheBucketAndUnavailableKindsGiveNothing() {
        Player player = player(GameType.SURVIVAL, new ItemStack(Items.BUCKET));
        player.interactOn(cow(CowVariants.WATER, 1, 10, 1, 1, 0), InteractionHand.MAIN_HAND);
        assertEquals(1, count(player, Items.WATER_BUCKET));
        // A bucket kind trades the empty bucket for a filled one instead of giving items.
        assertEquals(0, count(player, Items.BUCKET));

        ResourceCow tin = cow(CowVariants.TIN, 1, 1, 1, 1, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
        player.interactOn(tin, InteractionHand.MAIN_HAND);
        // A kind with nothing to give in this pack only sends a message: no cooldown starts and
        // the bucket is kept.
        assertEquals("This cow has nothing to give in this pack", player.lastClientMessage().getString());
        assertEquals(0, tin.milkCooldown());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BUCKET));
    }

    @Test
    void j8_aLuckyMilkingNamesTheItemGiven() throws ReflectiveOperationException {
        ResourceCow cow = cow(CowVariants.COAL, 1, 1, 1, 10, 0);
        // The rolls make luck 10 strike the first kind of the next tier.
        Field random = Entity.class.getDeclaredField("random");
        // The field is private to Entity, so access has to be opened before the cow's random
        // source can be replaced.
        random.setAccessible(true);
        random.set(cow, rolls(0f, 0));
        Player player = player(GameType.SURVIVAL, new ItemStack(Items.BUCKET));
        player.interactOn(cow, InteractionHand.MAIN_HAND);
        // Exactly one raw iron is given, and the message names that item.
        assertEquals(1, count(player, Items.RAW_IRON));
        assertEquals("Lucky milking: Raw Iron!", player.lastClientMessage().getString());
    }

    @Test
    void j8_aCalfFallsThroughToTheVanillaCow() {
        Player player = player(GameType.SURVIVAL, new ItemStack(Items.BUCKET));
        // A calf passes even with a bucket, and no coal is given.
        assertEquals(InteractionResult.PASS, player.interactOn(cow(CowVariants.COAL, 1, 1, 1, 1, -100), InteractionHand.MAIN_HAND));
        assertEquals(0, count(player, Items.COAL));
    }

    @Test
    void j9_sneakingWithAnEmptyHandShowsTheStats() {
        Player player = player(GameType.SURVIVAL, ItemStack.EMPTY);
        player.setShiftKeyDown(true);
        player.interactOn(cow(CowVariants.COAL, 3, 4, 5, 6, 0), InteractionHand.MAIN_HAND);
        // Sneaking with an empty hand shows all four stats in chat.
        assertEquals("Growth 3, Gain 4, Strength 5, Luck 6", player.lastClientMessage().getString());
    }

    @Test
    void j10_breedingMixesTwoResourceCowsAndCopiesForAnyOtherPartner() {
        ResourceCow calf = cow(CowVariants.COAL, 4, 4, 4, 4, 0).getBreedOffspring(level, cow(CowVariants.FLINT, 6, 6, 6, 6, 0));
        // A bred calf starts at age -24000.
        assertEquals(-24000, calf.getAge());
        assertTrue(List.of(CowVariants.IRON, CowVariants.COAL, CowVariants.FLINT).contains(calf.variant()));
        // The calf is one parent's kind or iron, and its growth lies between 4 and 7, one above
        // the higher parent's 6.
        assertTrue(calf.growth() >= 4 && calf.growth() <= 7);

        ResourceCow copy = cow(CowVariants.GOLD, 2, 3, 4, 5, 0).getBreedOffspring(level, vanillaCow(0));
        assertEquals(CowVariants.GOLD, copy.variant());
        // With any other partner the calf is an exact copy of the resource cow's kind and stats.
        assertEquals(List.of(2, 3, 4, 5), List.of(copy.growth(), copy.gain(), copy.strength(), copy.luck()));
    }

    @Test
    void j11_aiStepCoolsDownAndGrowthSpeedsCalvesOnTheServerOnly() {
        ResourceCow cow = cow(CowVariants.COAL, 1, 1, 1, 1, 0);
        cow.setMilkCooldown(5);
        level.tick();
        level.tick();
        // Two ticks take the cooldown from 5 to 3, one per tick.
        assertEquals(3, cow.milkCooldown());
        ResourceCow fast = cow(CowVariants.COAL, 10, 1, 1, 1, -1000);
        ResourceCow slow = cow(CowVariants.COAL, 1, 1, 1, 1, -1000);
        for (int i = 0; i < 100; i++) level.tick();
        assertEquals(-900, slow.getAge());
        // Over 100 ticks, a growth-1 calf ages exactly 100, while a growth-10 calf ages more than
        // 140.
        assertTrue(fast.getAge() > -860, "growth 10 aged " + fast.getAge());

        ResourceCow client = ModEntities.RESOURCE_COW.get().create(new Level(true));
        client.setMilkCooldown(5);
        client.aiStep();
        // On a client-side level aiStep leaves the cooldown untouched.
        assertEquals(5, client.milkCooldown());
    }

    @Test
    void j12_deathDropsUpToTheYieldAndBucketKindsNothing() {
        for (int i = 0; i < 20; i++) cow(CowVariants.COAL, 1, 10, 1, 1, 0).die(new DamageSource("generic", null));
        List<ItemStack> drops = level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
        // Twenty deaths give coal in every drop, never more than 4 per stack, and at least one
        // drop overall.
        assertTrue(drops.stream().allMatch(s -> s.is(Items.COAL) && s.getCount() <= 4));
        assertFalse(drops.isEmpty());
        // A fresh level makes sure the coal drops above cannot hide what the lava cow leaves.
        level = new net.minecraft.server.level.ServerLevel();
        cow(CowVariants.LAVA, 1, 10, 1, 1, 0).die(new DamageSource("generic", null));
        // A bucket kind drops nothing when it dies.
        assertTrue(level.entities().stream().noneMatch(e -> e instanceof ItemEntity));
    }

    @Test
    void j13_savingKeepsKindStatsAndCooldownAndClampsOutOfRangeStats() {
        ResourceCow cow = cow(CowVariants.EMERALD, 2, 3, 4, 5, -50);
        cow.setMilkCooldown(123);
        CompoundTag tag = cow.saveWithoutId(new CompoundTag());
        ResourceCow loaded = cow(CowVariants.COAL, 1, 1, 1, 1, 0);
        loaded.load(tag);
        // Loading restores the same kind, stats and age, and the cooldown of 123 as well.
        assertEquals(CowData.of(cow), CowData.of(loaded));
        assertEquals(123, loaded.milkCooldown());

        tag.putInt("Growth", 12);
        tag.putInt("Luck", 0);
        loaded.load(tag);
        assertEquals(10, loaded.growth());
        // Stats read from a save are clamped to the range 1 to 10: growth 12 loads as 10 and luck
        // 0 as 1.
        assertEquals(1, loaded.luck());
    }
}
