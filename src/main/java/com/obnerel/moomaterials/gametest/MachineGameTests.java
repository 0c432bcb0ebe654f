/*
 * Game tests that place a stall or a nursery at one spot in an empty template, load it with cow
 * item stacks and jump its timer near the end by editing its saved NBT, then check the output
 * slots at set tick delays. The stall tests check that a growing cow stack restarts the production
 * cycle, that a full cycle milks every cow, and that bucket-filling cows use one empty bucket per
 * milking and stop when the output is full. They also cover the bucket slot's item filter and
 * loading an 11-slot save into the 12-slot layout. The nursery tests check that its per-slot
 * timers restart when calves join and that calves leave on time. State is changed through a
 * save-and-reload round trip, so the tests go through the machines' real load path.
 */
package com.obnerel.moomaterials.gametest;

import com.obnerel.moomaterials.block.CowMachineBlockEntity;
import com.obnerel.moomaterials.block.NurseryBlockEntity;
import com.obnerel.moomaterials.block.StallBlockEntity;
import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowRules;
import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.cow.CowVariants;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.menu.NurseryMenu;
import com.obnerel.moomaterials.menu.StallMenu;
import com.obnerel.moomaterials.registry.ModBlocks;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestAssertException;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Tests the machines on their own: growing stacks, shift-clicked cow stacks,
 * empty buckets, and saves from older versions.
 */
@GameTestHolder("moomaterials")
@PrefixGameTestTemplate(false)
public final class MachineGameTests {
    private static final String TEMPLATE = "gametest_empty";
    /**
     * Relative to the test structure; GameTestHelper converts it to a world position, as
     * absolutePos does below.
     */
    private static final BlockPos MACHINE = new BlockPos(2, 1, 2);

    /** Player-inventory slot 0 in the stall menu and the nursery menu. */
    private static final int STALL_HOTBAR_0 = 39;
    private static final int NURSERY_HOTBAR_0 = 36;

    private MachineGameTests() {
    }

    /**
     * Throwing GameTestAssertException fails the running test with the given message.
     */
    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new GameTestAssertException(message);
        }
    }

    /** A stack of cow items with the given variant, growth, age and count. */
    private static ItemStack cows(CowVariant variant, int growth, int age, int count) {
        // Growth, age and count come from the arguments, and every other stat is fixed at 1, so
        // yields in these tests follow the gain-1 rules.
        ItemStack cow = CowItem.of(CowData.of(variant.id(), growth, 1, 1, 1, age));
        cow.setCount(count);
        return cow;
    }

    private static StallBlockEntity stall(GameTestHelper helper) {
        // The cast relies on the stall block creating a StallBlockEntity at MACHINE; nursery does
        // the same for the nursery.
        helper.setBlock(MACHINE, ModBlocks.STALL.get());
        return (StallBlockEntity) helper.getBlockEntity(MACHINE);
    }

    private static NurseryBlockEntity nursery(GameTestHelper helper) {
        helper.setBlock(MACHINE, ModBlocks.NURSERY.get());
        return (NurseryBlockEntity) helper.getBlockEntity(MACHINE);
    }

    /** Changes a machine's state through its save format. */
    private static void edit(GameTestHelper helper, CowMachineBlockEntity machine, Consumer<CompoundTag> change) {
        HolderLookup.Provider registries = helper.getLevel().registryAccess();
        // The round trip saves, changes the tag and loads it again, so a change goes through the
        // same load code as a real save, including any conversion of an older slot layout.
        CompoundTag tag = machine.saveWithoutMetadata(registries);
        change.accept(tag);
        machine.loadWithComponents(tag, registries);
    }

    private static int output(CowMachineBlockEntity machine, Item item) {
        int count = 0;
        // Output slots come straight after the input slots, so this walks indices inputSlots up to
        // inputSlots + outputSlots - 1.
        for (int slot = machine.inputSlots(); slot < machine.inputSlots() + machine.outputSlots(); slot++) {
            ItemStack stack = machine.getInventory().getStackInSlot(slot);
            if (stack.is(item)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    private static int outputTotal(CowMachineBlockEntity machine) {
        int total = 0;
        for (int slot = machine.inputSlots(); slot < machine.inputSlots() + machine.outputSlots(); slot++) {
            total += machine.getInventory().getStackInSlot(slot).getCount();
        }
        return total;
    }

    private static Player playerWith(GameTestHelper helper, ItemStack hotbar0) {
        // A survival-mode mock player whose hotbar slot 0 holds the stack that the shift-click
        // tests move.
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.getInventory().setItem(0, hotbar0);
        return player;
    }

    /** Shift-clicking cows into a stall starts the production cycle over. */
    @GameTest(template = TEMPLATE, timeoutTicks = 200)
    public static void stallShiftClickStartsTheCycleOver(GameTestHelper helper) {
        StallBlockEntity stall = stall(helper);
        // Growth 10 sets the cycle length; every stall test reads the same value so that the timer
        // edits line up with it.
        int delay = CowRules.milkDelay(10);
        stall.getInventory().insertItem(0, cows(CowVariants.COAL, 10, 0, 1), false);
        // With the timer 20 ticks short of the delay, the cycle would end about 20 ticks in: still
        // idle at tick 10, but past due by tick 40 unless adding cows restarts it.
        edit(helper, stall, tag -> tag.putInt("Timer", delay - 20));

        helper.runAfterDelay(10, () -> {
            check(outputTotal(stall) == 0, "stall milked before its time");

            LevelChunk chunk = helper.getLevel().getChunkAt(helper.absolutePos(MACHINE));
            // Clearing the unsaved flag first proves that the later isUnsaved check comes from the
            // shift-click and nothing else.
            chunk.setUnsaved(false);

            Player player = playerWith(helper, cows(CowVariants.COAL, 10, 0, 15));
            StallMenu menu = new StallMenu(0, player.getInventory(), stall);
            // Shift-clicking hotbar slot 0 should merge the 15 cows onto the 1 already in input
            // slot 0, for 16 in total.
            menu.quickMoveStack(player, STALL_HOTBAR_0);

            check(stall.getInventory().getStackInSlot(0).getCount() == 16, "shift-click did not merge the cows");
            check(player.getInventory().getItem(0).isEmpty(), "cows left in the hand");
            check(chunk.isUnsaved(), "shift-click did not mark the stall for saving");
        });

        helper.runAfterDelay(40, () -> {
            // Without a restart, the old timer would have run out by now.
            check(outputTotal(stall) == 0, "milked " + outputTotal(stall)
                    + " right after 15 cows joined - the cycle must start over");
            check(stall.progress() < 10, "progress not reset: " + stall.progress());
            helper.succeed();
        });
    }

    /** A stack that grows in place, without a shift-click, also starts the cycle over. */
    @GameTest(template = TEMPLATE, timeoutTicks = 200)
    public static void stallNoticesAStackGrownInPlace(GameTestHelper helper) {
        StallBlockEntity stall = stall(helper);
        int delay = CowRules.milkDelay(10);
        stall.getInventory().insertItem(0, cows(CowVariants.COAL, 10, 0, 1), false);
        edit(helper, stall, tag -> tag.putInt("Timer", delay - 20));

        // Growing the stack in its slot bypasses both insertItem and the menu, so the stall has to
        // notice the new count by itself.
        helper.runAfterDelay(10, () -> stall.getInventory().getStackInSlot(0).grow(15));

        helper.runAfterDelay(40, () -> {
            check(outputTotal(stall) == 0, "milked " + outputTotal(stall) + " after the herd grew in place");
            helper.succeed();
        });
    }

    /** After a full cycle, every cow in the stall has been milked. */
    @GameTest(template = TEMPLATE, timeoutTicks = 200)
    public static void stallMilksEveryCowAfterAFullCycle(GameTestHelper helper) {
        StallBlockEntity stall = stall(helper);
        int delay = CowRules.milkDelay(10);
        stall.getInventory().insertItem(0, cows(CowVariants.COAL, 10, 0, 16), false);
        // Only 5 ticks are left in the cycle, so by tick 20 it has run at least once.
        edit(helper, stall, tag -> tag.putInt("Timer", delay - 5));

        helper.runAfterDelay(20, () -> {
            // All cows have gain 1, so each should give at least milkYield(1); the check uses at
            // least rather than exactly, so any extra output still passes.
            int expected = 16 * CowRules.milkYield(1);
            check(output(stall, Items.COAL) >= expected, "16 cows gave " + output(stall, Items.COAL)
                    + " coal, expected at least " + expected);
            helper.succeed();
        });
    }

    /** Bucket-filling cows need an empty bucket for each milking. */
    @GameTest(template = TEMPLATE, timeoutTicks = 200)
    public static void stallBucketCowsNeedEmptyBuckets(GameTestHelper helper) {
        StallBlockEntity stall = stall(helper);
        int delay = CowRules.milkDelay(10);
        stall.getInventory().insertItem(0, cows(CowVariants.LAVA, 10, 0, 5), false);
        // Setting the timer to the full delay makes the cycle due at once, so the missing buckets
        // show up on the first checks.
        edit(helper, stall, tag -> tag.putInt("Timer", delay));

        helper.runAfterDelay(5, () -> {
            check(outputTotal(stall) == 0, "lava out of nothing: " + outputTotal(stall));
            // With no empty buckets, lava cows must give nothing and the stall must report that it
            // needs buckets.
            check(stall.status() == StallBlockEntity.STATUS_NEEDS_BUCKETS, "status " + stall.status());

            // Now put three buckets in - the rest waits.
            ItemStack rest = stall.getInventory().insertItem(1, new ItemStack(Items.BUCKET, 3), false);
            check(rest.isEmpty(), "bucket slot refused empty buckets");
        });

        helper.runAfterDelay(10, () -> {
            // Five cows but only three buckets, so exactly three are milked: one bucket per
            // milking and nothing else in the output.
            check(output(stall, Items.LAVA_BUCKET) == 3, "3 buckets gave " + output(stall, Items.LAVA_BUCKET) + " lava");
            check(outputTotal(stall) == 3, "more than the lava came out: " + outputTotal(stall));
            check(stall.getInventory().getStackInSlot(1).isEmpty(), "buckets not used up");
            // The status goes back to working even though two cows still wait for buckets.
            check(stall.status() == StallBlockEntity.STATUS_WORKING, "status " + stall.status());
            helper.succeed();
        });
    }

    /** Bucket-filling cows stop when the output slots are full of lava buckets. */
    @GameTest(template = TEMPLATE, timeoutTicks = 200)
    public static void stallBucketCowsFillWhatFits(GameTestHelper helper) {
        StallBlockEntity stall = stall(helper);
        int delay = CowRules.milkDelay(10);
        stall.getInventory().insertItem(0, cows(CowVariants.LAVA, 10, 0, 16), false);
        // There are more empty buckets than output slots, so the output room is what limits this
        // run.
        stall.getInventory().insertItem(1, new ItemStack(Items.BUCKET, 16), false);
        edit(helper, stall, tag -> tag.putInt("Timer", delay));

        helper.runAfterDelay(5, () -> {
            // 9 lava buckets fill the output slots; the other buckets stay.
            check(output(stall, Items.LAVA_BUCKET) == 9, "expected 9 lava buckets, got "
                    + output(stall, Items.LAVA_BUCKET));
            // Each lava bucket takes a whole output slot, so 9 are filled and 16 - 9 = 7 empty
            // buckets stay behind.
            check(stall.getInventory().getStackInSlot(1).getCount() == 7, "expected 7 empty buckets left");

            // This makes the next cycle due at once while every output slot is already full of
            // lava buckets.
            edit(helper, stall, tag -> tag.putInt("Timer", delay));
        });

        helper.runAfterDelay(10, () -> {
            check(output(stall, Items.LAVA_BUCKET) == 9, "milked into a full output");
            check(stall.getInventory().getStackInSlot(1).getCount() == 7, "buckets used without room for the lava");
            // A due cycle with no room must leave the buckets unused and report that the output is
            // full.
            check(stall.status() == StallBlockEntity.STATUS_OUTPUT_FULL, "status " + stall.status());
            helper.succeed();
        });
    }

    /** The bucket slot takes empty buckets from automation or the player, and nothing else. */
    @GameTest(template = TEMPLATE)
    public static void stallBucketSlotTakesOnlyBuckets(GameTestHelper helper) {
        StallBlockEntity stall = stall(helper);
        // Both inserts are simulated (true), so they change nothing; the player-facing inventory
        // must refuse coal and the automation view must refuse a filled bucket.
        check(!stall.getInventory().insertItem(1, new ItemStack(Items.COAL), true).isEmpty(), "bucket slot took coal");
        check(!stall.automation().insertItem(1, new ItemStack(Items.LAVA_BUCKET), true).isEmpty(), "bucket slot took a full bucket");

        Player player = playerWith(helper, new ItemStack(Items.BUCKET, 4));
        StallMenu menu = new StallMenu(0, player.getInventory(), stall);
        // Shift-click has to send empty buckets to the bucket slot, slot 1, and not the cow slot,
        // slot 0.
        menu.quickMoveStack(player, STALL_HOTBAR_0);

        check(stall.getInventory().getStackInSlot(1).getCount() == 4, "shift-click did not put the buckets into the bucket slot");
        helper.succeed();
    }

    /** Saves made without a bucket slot load with their stacks in the right slots. */
    @GameTest(template = TEMPLATE)
    public static void stallFromOldSaveKeepsItsSlots(GameTestHelper helper) {
        StallBlockEntity stall = stall(helper);
        HolderLookup.Provider registries = helper.getLevel().registryAccess();

        CompoundTag inventory = new CompoundTag();
        ListTag items = new ListTag();
        // Older layout: cows in 0, feed in 1 and outputs in 2 to 10. The current layout adds the
        // bucket slot at 1, so feed should load into 2 and the outputs into 3 to 11.
        Object[][] old = {
                {0, cows(CowVariants.COAL, 1, 0, 3)},
                {1, new ItemStack(Items.WHEAT, 5)},
                {2, new ItemStack(Items.COAL, 7)},
                {10, new ItemStack(Items.FLINT, 2)},
        };
        for (Object[] entry : old) {
            CompoundTag item = new CompoundTag();
            item.putInt("Slot", (int) entry[0]);
            items.add(((ItemStack) entry[1]).save(registries, item));
        }
        inventory.put("Items", items);
        // Items and Size form the saved shape of a NeoForge ItemStackHandler; a Size of 11 marks a
        // save made without the bucket slot.
        inventory.putInt("Size", 11);

        // Replacing the Inventory tag and reloading sends the old layout through the stall's
        // normal load code.
        edit(helper, stall, tag -> tag.put("Inventory", inventory));

        check(stall.getInventory().getSlots() == 12, "slot count after load: " + stall.getInventory().getSlots());
        check(stall.getInventory().getStackInSlot(0).getCount() == 3, "cows lost");
        check(stall.getInventory().getStackInSlot(1).isEmpty(), "something in the bucket slot");
        check(stall.getInventory().getStackInSlot(2).is(Items.WHEAT), "wheat not in the feed slot");
        check(stall.getInventory().getStackInSlot(3).getCount() == 7, "first output moved wrong");
        check(stall.getInventory().getStackInSlot(11).is(Items.FLINT), "last output moved wrong");

        // A second save must not shift the slots again.
        edit(helper, stall, tag -> { });
        check(stall.getInventory().getStackInSlot(2).is(Items.WHEAT), "new save shifted again");
        helper.succeed();
    }

    /** Just like the stall, shift-clicking calves into the nursery starts their clock over. */
    @GameTest(template = TEMPLATE, timeoutTicks = 200)
    public static void nurseryShiftClickStartsTheClockOver(GameTestHelper helper) {
        NurseryBlockEntity nursery = nursery(helper);
        // BABY_START_AGE is a newborn calf's negative age, so -age is the full growing time in
        // ticks.
        int age = AgeableMob.BABY_START_AGE;
        nursery.getInventory().insertItem(0, cows(CowVariants.COAL, 1, age, 1), false);
        // One timer per input slot; slot 0 starts 20 ticks short of -age, so the calf would grow
        // up about 20 ticks in unless new calves restart the clock.
        edit(helper, nursery, tag -> tag.putIntArray("Timers", new int[]{-age - 20, 0, 0, 0}));

        helper.runAfterDelay(10, () -> {
            check(outputTotal(nursery) == 0, "calf grew up before its time");

            LevelChunk chunk = helper.getLevel().getChunkAt(helper.absolutePos(MACHINE));
            chunk.setUnsaved(false);

            Player player = playerWith(helper, cows(CowVariants.COAL, 1, age, 15));
            NurseryMenu menu = new NurseryMenu(0, player.getInventory(), nursery);
            // Moves the 15 calves from hotbar slot 0 onto the one already in input slot 0.
            menu.quickMoveStack(player, NURSERY_HOTBAR_0);

            check(nursery.getInventory().getStackInSlot(0).getCount() == 16, "shift-click did not merge the calves");
            check(chunk.isUnsaved(), "shift-click did not mark the nursery for saving");
        });

        helper.runAfterDelay(40, () -> {
            // The old timer would have run out by now.
            check(outputTotal(nursery) == 0, outputTotal(nursery)
                    + " calves grew up at once after joining late");
            // The calves must still be in input slot 0 at tick 40, so none were moved out early.
            check(nursery.getInventory().getStackInSlot(0).getCount() == 16, "calves left the box");
            helper.succeed();
        });
    }

    /** A calf that has its full growing time reaches adulthood. */
    @GameTest(template = TEMPLATE, timeoutTicks = 200)
    public static void nurseryRaisesACalfOnTime(GameTestHelper helper) {
        NurseryBlockEntity nursery = nursery(helper);
        int age = AgeableMob.BABY_START_AGE;
        nursery.getInventory().insertItem(0, cows(CowVariants.COAL, 1, age, 4), false);
        // Slot 0's timer starts 10 ticks short of the full growing time, so the calves should be
        // done well before tick 30.
        edit(helper, nursery, tag -> tag.putIntArray("Timers", new int[]{-age - 10, 0, 0, 0}));

        helper.runAfterDelay(30, () -> {
            // All four calves share slot 0's single timer, so they must all reach the output
            // together.
            check(outputTotal(nursery) == 4, "4 calves, " + outputTotal(nursery) + " cows out");
            helper.succeed();
        });
    }
}
