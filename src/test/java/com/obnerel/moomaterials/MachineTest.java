/*
 * Drives the stall, breeder and nursery by placing their blocks in the shared level, filling their
 * inventories and ticking the level. machine places a block and casts its block entity, put
 * inserts and fails the test if anything is refused, and edit round-trips the saved tag so a timer
 * or progress can jump close to the end of a cycle instead of ticking hundreds of times. Results
 * are read from slots, saved tags and dropped item entities. Menus are exercised through
 * quickMoveStack from the player's hotbar slot 0, and automation through the block's item-handler
 * capability.
 */
package com.obnerel.moomaterials;

import static com.obnerel.moomaterials.registry.ModBlocks.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.level.block.HorizontalDirectionalBlock.FACING;
import static org.junit.jupiter.api.Assertions.*;

import com.obnerel.moomaterials.block.*;
import com.obnerel.moomaterials.client.screen.*;
import com.obnerel.moomaterials.cow.*;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.menu.*;
import com.obnerel.moomaterials.registry.ModItems;
import java.util.List;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.*;
import org.junit.jupiter.api.Test;

class MachineTest extends HostTest {
    /**
     * Stacked positions, so a second machine can sit at UP and a third at UP.above() in the same
     * test.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0), UP = POS.above();
    /**
     * A survival player with an empty hand; used for placing blocks, opening menus and
     * shift-clicking.
     */
    final Player p = player(GameType.SURVIVAL, ItemStack.EMPTY);

    @SuppressWarnings("unchecked")
    <T extends CowMachineBlockEntity> T machine(Supplier<? extends Block> block, BlockPos pos) {
        level.setBlock(pos, block.get().defaultBlockState(), 3);
        return (T) level.getBlockEntity(pos);
    }

    /**
     * Every stack is coal with gain, strength and luck 1; a negative age makes the stack calves.
     */
    static ItemStack cows(int growth, int age, int count) {
        ItemStack s = CowItem.of(CowData.of("coal", growth, 1, 1, 1, age));
        s.setCount(count);
        return s;
    }

    static ItemStack st(Item item, int count) { return new ItemStack(item, count); }

    static ItemStack at(CowMachineBlockEntity m, int slot) { return m.getInventory().getStackInSlot(slot); }

    /**
     * insertItem returns the part it could not take, so any leftover means the slot refused the
     * stack and the test fails.
     */
    static void put(CowMachineBlockEntity m, int slot, ItemStack s) {
        assertTrue(m.getInventory().insertItem(slot, s, false).isEmpty());
    }

    CompoundTag save(CowMachineBlockEntity m) { return m.saveWithoutMetadata(level.registryAccess()); }

    /**
     * Loading the whole saved tag back leaves every other field as it was and changes only the
     * given key.
     */
    void edit(CowMachineBlockEntity m, String key, int value) {
        CompoundTag tag = save(m);
        tag.putInt(key, value);
        m.loadWithComponents(tag, level.registryAccess());
    }

    void tick(int n) { for (int i = 0; i < n; i++) level.tick(); }

    /**
     * Sums over all item entities, so a drop split into several entities still counts in full.
     */
    int dropped(Item item) {
        return level.entities().stream()
                .mapToInt(e -> e instanceof ItemEntity i && i.getItem().is(item) ? i.getItem().getCount() : 0).sum();
    }

    // from hotbar slot 0; returns what stays in the hand
    ItemStack shift(AbstractContainerMenu menu, int index, ItemStack s) {
        p.getInventory().setItem(0, s);
        menu.quickMoveStack(p, index);
        return p.getInventory().getItem(0);
    }

    /**
     * Queried with a null side, as automation would see the block.
     */
    IItemHandler cap(BlockPos pos) { return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null); }

    // {slot, stack, taken?} triples
    void automation(BlockPos pos, Object... offers) {
        IItemHandler h = cap(pos);
        for (int i = 0; i < offers.length; i += 3) {
            ItemStack s = (ItemStack) offers[i + 1];
            int left = h.insertItem((int) offers[i], s.copy(), false).getCount();
            assertEquals((boolean) offers[i + 2] ? 0 : s.getCount(), left, "slot " + offers[i] + ": " + s);
        }
    }

    BreederBlockEntity breeder(BlockPos pos, int wheat) {
        BreederBlockEntity b = machine(BREEDER, pos);
        put(b, 0, cows(5, 0, 1));
        put(b, 1, cows(5, 0, 1));
        put(b, 2, st(WHEAT, wheat));
        return b; // growth 5 and 5: 1200 - 4 * 60 = 960
    }

    @Test
    void j18_placedMachineFacesThePlayerOpensItsMenuAndSpillsOnlyWhenBroken() {
        // Stone below POS lets the stall be placed by clicking the top of that stone, so it lands
        // at POS.
        level.setBlock(POS.below(), Blocks.STONE.defaultBlockState(), 3);
        p.setItemInHand(MAIN_HAND, new ItemStack(ModItems.STALL.get()));
        p.setYRot(90); // looking west
        p.useItemOn(MAIN_HAND, new BlockHitResult(POS.below(), Direction.UP));
        // A machine faces back toward the player, so a player looking west gives a block facing
        // east.
        assertEquals(Direction.EAST, level.getBlockState(POS).getValue(FACING));
        StallBlockEntity stall = (StallBlockEntity) level.getBlockEntity(POS);
        put(stall, 0, cows(1, 0, 3));
        put(stall, 2, st(WHEAT, 5));
        // Clearing the screen first makes the screen checks below prove that this use opened a new
        // one.
        Minecraft.getInstance().screen = null;
        p.useItemOn(MAIN_HAND, new BlockHitResult(POS, Direction.NORTH));
        assertSame(stall, ((StallMenu) p.containerMenu).getStall());
        assertSame(stall, ((StallMenu) p.clientMenu).getStall());
        assertSame(p.clientMenu, ((StallScreen) Minecraft.getInstance().screen).getMenu());
        // Turning the block with setBlock keeps the same block, so nothing may spill out.
        level.setBlock(POS, level.getBlockState(POS).setValue(FACING, Direction.WEST), 3);
        assertEquals(0, dropped(ModItems.COW.get()), "turned");
        // Breaking with drops spills the three cows and five wheat along with the stall item
        // itself.
        level.destroyBlock(POS, true);
        assertEquals(3, dropped(ModItems.COW.get()));
        assertEquals(5, dropped(WHEAT));
        assertEquals(1, dropped(ModItems.STALL.get()));
        // For the breeder and nursery the server and client menus must share a type, and the
        // client's first slot must wrap the machine's own inventory object.
        for (Supplier<Block> block : List.of(BREEDER, NURSERY)) {
            CowMachineBlockEntity m = machine(block, UP);
            p.useItemOn(MAIN_HAND, new BlockHitResult(UP, Direction.UP));
            assertSame(p.containerMenu.getType(), p.clientMenu.getType());
            assertSame(m.getInventory(), ((SlotItemHandler) p.clientMenu.slots.get(0)).getItemHandler());
            var screen = (AbstractContainerScreen<?>) Minecraft.getInstance().screen;
            assertEquals(block == BREEDER ? BreederScreen.class : NurseryScreen.class, screen.getClass());
            assertSame(p.clientMenu, screen.getMenu());
        }
    }

    @Test
    void j19_stallMilksItsHerdWhenTheCycleEndsAtTheFedPace() {
        StallBlockEntity stall = machine(STALL, POS);
        put(stall, 0, cows(10, 0, 4));
        put(stall, 2, st(HAY_BLOCK, 2));
        // Timer starts two short of milkDelay(10); after one tick it reads exactly milkDelay(10)
        // and one hay block is gone, so the fed timer advanced two in that tick.
        edit(stall, "Timer", CowRules.milkDelay(10) - 2);
        tick(1);
        assertEquals(CowRules.milkDelay(10), save(stall).getInt("Timer"));
        assertEquals(5400, stall.feedTotal());
        assertEquals(1, at(stall, 2).getCount());
        assertTrue(at(stall, 3).isEmpty());
        tick(1);
        // Gain 1 yields one coal per cow, so four cows give a base of 4, and up to 4 more can come
        // from luck.
        int coal = at(stall, 3).getCount(), base = 4 * CowRules.milkYield(1);
        assertTrue(at(stall, 3).is(COAL) && coal >= base && coal <= base + 4, "" + coal); // + luck bonus
        assertEquals(4, at(stall, 0).getCount());
        // Herd size is unchanged by milking, and progress is back to 0 for the next cycle.
        assertEquals(0, stall.progress());
    }

    @Test
    void stallWithFullOutputWaitsForRoomAndKeepsItsHerd() {
        StallBlockEntity stall = machine(STALL, POS);
        put(stall, 0, cows(10, 0, 16));
        // Outputs 3 to 10 are filled with flint so that only slot 11, holding 60 coal, has any
        // room.
        for (int i = 3; i < 11; i++) put(stall, i, st(FLINT, 64));
        put(stall, 11, st(COAL, 60)); // room for 4 of 16: whole herd or none
        // Timer at the full delay makes milking due on the next tick.
        edit(stall, "Timer", CowRules.milkDelay(10));
        tick(3);
        // Status 1 while blocked; the 60 coal and 16 cows are unchanged, so the stall milks
        // nothing rather than part of the herd.
        assertEquals(1, stall.status());
        assertEquals(60, at(stall, 11).getCount());
        assertEquals(16, at(stall, 0).getCount());
        // Emptying slot 3 gives room for all 16 cows' coal, status returns to 0 and the herd is
        // milked.
        stall.getInventory().extractItem(3, 64, false);
        tick(1);
        assertEquals(0, stall.status());
        assertTrue(at(stall, 3).is(COAL) && at(stall, 3).getCount() >= 16);
    }

    @Test
    void j20_breederMakesACalfFromTwoAdultsAndTwoWheatAndWaitsWhenHungry() {
        // Slot 2 holds one wheat and slot 3 holds one more.
        BreederBlockEntity b = breeder(POS, 1);
        put(b, 3, st(WHEAT, 1));
        // Progress starts two short of the 960 cycle worked out in breeder.
        edit(b, "Progress", 958);
        tick(5);
        // With only one wheat in slot 2 the breeder holds at 958 for five ticks and leaves slot
        // 3's wheat alone.
        assertEquals(958, save(b).getInt("Progress"));
        assertEquals(1, at(b, 3).getCount());
        put(b, 2, st(WHEAT, 2));
        tick(1);
        // With three wheat in slot 2 it eats slot 3's wheat, feedTotal reads 600 and progress
        // moves two in one tick to 960.
        assertEquals(960, save(b).getInt("Progress"));
        assertTrue(at(b, 3).isEmpty() && at(b, 4).isEmpty());
        assertEquals(600, b.feedTotal());
        tick(1);
        CowData calf = CowItem.cowOf(at(b, 4));
        assertTrue(calf.age() < 0);
        // On the next tick the calf appears and two wheat are taken from slot 2, so 3 becomes 1.
        assertEquals(1, at(b, 2).getCount());
        assertEquals(0, b.progress());
    }

    @Test
    void breederHoldsItsRolledCalfWhileFullAndThroughASave() {
        BreederBlockEntity b = breeder(POS, 2);
        // Output slots 4 to 6 are filled so the calf has nowhere to go.
        for (int i = 4; i < 7; i++) put(b, i, st(FLINT, 64));
        edit(b, "Progress", 960);
        tick(3);
        CompoundTag tag = save(b);
        // Wheat is not taken while the calf waits, and the already rolled calf is kept under
        // PendingCalf in the saved tag.
        assertEquals(2, at(b, 2).getCount());
        CowData pending = CowData.CODEC.parse(NbtOps.INSTANCE, tag.get("PendingCalf")).getOrThrow();
        // Loading that tag into a second breeder and freeing slot 4 must output that exact calf,
        // not a new roll.
        BreederBlockEntity loaded = machine(BREEDER, UP);
        loaded.loadWithComponents(tag, level.registryAccess());
        loaded.getInventory().extractItem(4, 64, false);
        tick(1);
        assertEquals(pending, CowItem.cowOf(at(loaded, 4)));
    }

    @Test
    void breederLetsACalfSitAsParentButNeverBreedsIt() {
        BreederBlockEntity b = breeder(POS, 2);
        // Swaps the second parent for a calf; put succeeds, so the slot takes it, yet no calf is
        // produced and no wheat is used.
        b.getInventory().extractItem(1, 1, false);
        put(b, 1, cows(5, -100, 1));
        edit(b, "Progress", 960);
        tick(3);
        assertEquals(0, b.progress());
        assertTrue(at(b, 4).isEmpty());
        assertEquals(2, at(b, 2).getCount());
    }

    @Test
    void j21_nurseryRaisesCalvesFasterWithGrowthAndRestartsAChangedStack() {
        NurseryBlockEntity n = machine(NURSERY, POS);
        // Three calf stacks: three at growth 1, two at growth 10 and one at growth 1.
        put(n, 0, cows(1, -100, 3));
        put(n, 1, cows(10, -100, 2));
        put(n, 2, cows(1, -100, 1));
        tick(60);
        assertEquals(60, n.progress(0));
        // Within 60 ticks the growth 10 pair has already become adults (age 0) in output slot 5,
        // while slot 0's stack is 60 ticks in.
        assertEquals(2, at(n, 5).getCount());
        assertEquals(CowData.of("coal", 10, 1, 1, 1, 0), CowItem.cowOf(at(n, 5)));
        // Growing slot 2 from one calf to two counts as a changed stack and restarts its progress.
        at(n, 2).grow(1);
        tick(39);
        assertEquals(3, at(n, 0).getCount());
        tick(1);
        // Slot 0's three growth 1 calves finish on tick 100 into slot 6, while slot 2 shows only
        // the 40 ticks since its change.
        assertEquals(3, at(n, 6).getCount());
        assertEquals(40, n.progress(2));
    }

    @Test
    void j22_shiftClickSortsCowsAndWheatIntoEachMachineAndOutputBack() {
        StallBlockEntity stall = machine(STALL, POS);
        StallMenu sm = new StallMenu(0, p.getInventory(), stall);
        // Wheat goes to the feed slot 2 and adult cows to the herd slot 0, each from a single
        // shift-click.
        shift(sm, 39, st(WHEAT, 10));
        shift(sm, 39, cows(1, 0, 4));
        assertEquals(4, at(stall, 0).getCount());
        assertEquals(10, at(stall, 2).getCount());
        put(stall, 3, st(COAL, 5));
        // Shift-clicking output slot 3 sends its coal back to the player, where it lands in hotbar
        // slot 8 because vanilla fills from the last hotbar slot when moving into the player's
        // inventory.
        sm.quickMoveStack(p, 3);
        assertTrue(at(stall, 3).isEmpty());
        assertEquals(5, p.getInventory().getItem(8).getCount());
        BreederBlockEntity b = machine(BREEDER, UP);
        BreederMenu bm = new BreederMenu(0, p.getInventory(), b);
        shift(bm, 34, st(WHEAT, 8));
        shift(bm, 34, cows(1, 0, 1));
        assertEquals(8, at(b, 2).getCount());
        assertEquals(1, at(b, 0).getCount());
        NurseryBlockEntity n = machine(NURSERY, UP.above());
        NurseryMenu nm = new NurseryMenu(0, p.getInventory(), n);
        shift(nm, 36, cows(1, -100, 2));
        shift(nm, 36, st(WHEAT, 3));
        // The nursery refuses adults, so all four stay in the hand, while its calves went to slot
        // 0 and its wheat to slot 4.
        assertEquals(4, shift(nm, 36, cows(1, 0, 4)).getCount());
        assertEquals(2, at(n, 0).getCount());
        assertEquals(3, at(n, 4).getCount());
        // No output slot accepts a cow placed by hand.
        for (Slot out : List.of(sm.slots.get(3), bm.slots.get(4), nm.slots.get(5)))
            assertFalse(out.mayPlace(cows(1, 0, 1)));
    }

    @Test
    void j23_automationFillsInputsByTheirRulesAndEmptiesOutputsOnly() {
        StallBlockEntity stall = machine(STALL, POS);
        // Stall: slot 0 takes adults but not calves, slot 1 takes buckets but not coal, slot 2
        // takes hay, and output slot 3 takes nothing.
        automation(POS, 0, cows(1, -100, 1), false, 0, cows(1, 0, 2), true, 1, st(COAL, 1), false,
                1, st(BUCKET, 2), true, 2, st(HAY_BLOCK, 3), true, 3, st(COAL, 1), false);
        machine(BREEDER, UP);
        // Breeder: slot 0 refuses wheat, slot 2 refuses cows, slot 3 refuses coal but takes hay,
        // output slot 4 refuses cows, and parent slot 1 takes an adult.
        automation(UP, 0, st(WHEAT, 1), false, 2, cows(1, 0, 1), false, 3, st(COAL, 1), false,
                4, cows(1, 0, 1), false, 1, cows(1, 0, 1), true, 3, st(HAY_BLOCK, 1), true);
        machine(NURSERY, UP.above());
        // Nursery: slot 0 refuses an adult, output slot 5 refuses a calf, slot 3 takes a calf and
        // slot 4 takes wheat.
        automation(UP.above(), 0, cows(1, 0, 1), false, 5, cows(1, -100, 1), false,
                3, cows(1, -100, 1), true, 4, st(WHEAT, 1), true);
        put(stall, 4, st(COAL, 5));
        IItemHandler h = cap(POS);
        // Slot 0 holds the two adults inserted above, yet automation can pull nothing from it;
        // output slot 4 gives up all five coal.
        assertTrue(h.extractItem(0, 1, false).isEmpty());
        assertEquals(5, h.extractItem(4, 64, false).getCount());
    }
}
