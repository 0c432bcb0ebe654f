/*
 * Grows calves into adults. Each of four calf slots holds a stack of baby cows, and every server
 * tick adds the shared work step, plus a chance-based extra tick, to that slot's timer until the
 * timer reaches the calf's maturity. A matured stack is replaced by adult cow items with the same
 * stats in the output. If the output has no room, the slot waits at 100 percent. Progress and feed
 * state reach the menu through a six-value ContainerData, and only the timers are saved.
 */
package com.obnerel.moomaterials.block;

import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.menu.NurseryMenu;
import com.obnerel.moomaterials.registry.ModBlockEntities;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class NurseryBlockEntity extends CowMachineBlockEntity {

    // Inventory layout.
    public static final int CALF_SLOTS = 4;
    /**
     * The feed slot sits right after the calf slots, at index 4.
     */
    public static final int FEED_SLOT = CALF_SLOTS;
    public static final int INPUT_SLOTS = CALF_SLOTS + 1;
    public static final int OUTPUT_SLOTS = 4;

    /**
     * Ticks of growth per calf slot; progress holds the matching 0 to 100 percentage shown in the
     * menu.
     */
    private final int[] timers = new int[CALF_SLOTS];
    private final int[] progress = new int[CALF_SLOTS];
    /** Stack count each calf slot held last tick, to drop progress when the count changes. */
    private final int[] herdCounts = {-1, -1, -1, -1};

    /**
     * Indices 0 to 3 are the calf slots' progress, 4 is feed ticks, and 5 or any higher index is
     * feed total, six values in all.
     */
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            if (index < CALF_SLOTS) return NurseryBlockEntity.this.progress[index];
            if (index == CALF_SLOTS) return NurseryBlockEntity.this.feedTicks();
            return NurseryBlockEntity.this.feedTotal();
        }

        @Override
        public void set(int index, int value) {
            if (index < CALF_SLOTS) {
                // A value written here lasts only until the next server tick recomputes it from
                // the timer.
                NurseryBlockEntity.this.progress[index] = value;
            } else if (index == CALF_SLOTS) {
                NurseryBlockEntity.this.setFeedTicks(value);
            } else {
                NurseryBlockEntity.this.setFeedTotal(value);
            }
        }

        @Override
        public int getCount() {
            return CALF_SLOTS + 2;
        }
    };

    public NurseryBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.NURSERY.get(), pos, state, CALF_SLOTS, OUTPUT_SLOTS);
    }

    /** Only calves (babies) can be put into the nursery for growth. */
    @Override
    protected boolean isInputValid(int slot, ItemStack stack) {
        CowData cow = CowItem.cowOf(stack);
        return cow != null && cow.isBaby();
    }

    /** A change in a calf slot resets that slot's timer. */
    @Override
    protected void onSlotChanged(int slot) {
        if (slot < CALF_SLOTS) {
            // Only the timer is cleared; the next tick recomputes progress from it.
            timers[slot] = 0;
        }
    }

    public ContainerData getDataAccess() {
        return dataAccess;
    }

    public int progress(int calfSlot) {
        return progress[calfSlot];
    }

    public static void tick(Level level, BlockPos pos, BlockState state, NurseryBlockEntity nursery) {
        if (level.isClientSide) {
            return;
        }
        nursery.serverTick();
    }

    private void serverTick() {
        boolean dirty = false;
        // Feed only speeds up the work while there is a calf to tend.
        int step = hasCalf() ? workStep() : 1;
        for (int i = 0; i < CALF_SLOTS; i++) {
            ItemStack stack = getInventory().getStackInSlot(i);
            CowData calf = CowItem.cowOf(stack);
            // Empty slots and slots holding adults clear all state for the slot. The count is
            // stored as 0, not -1, so the next calf arriving counts as a change.
            if (calf == null || !calf.isBaby()) {
                timers[i] = 0;
                progress[i] = 0;
                herdCounts[i] = 0;
                continue;
            }
            // The whole stack restarts whenever its size changes. For example, 3 calves at 60
            // percent plus one more calf start again from 0.
            if (herdCounts[i] >= 0 && stack.getCount() != herdCounts[i]) {
                timers[i] = 0;
                progress[i] = 0;
                dirty = true;
            }
            herdCounts[i] = stack.getCount();
            // The |= keeps dirty true once any slot has changed.
            dirty |= grow(i, stack, calf, step);
        }
        if (dirty) {
            setChanged();
        }
    }

    /** Whether any calf slot holds a calf. */
    private boolean hasCalf() {
        for (int i = 0; i < CALF_SLOTS; i++) {
            CowData calf = CowItem.cowOf(getInventory().getStackInSlot(i));
            if (calf != null && calf.isBaby()) {
                return true;
            }
        }
        return false;
    }

    private boolean grow(int slot, ItemStack stack, CowData calf, int step) {
        // Maturity is the negated age, floored at 1 so the division below never divides by zero.
        // An age of -200 gives a maturity of 200.
        int maturity = Math.max(1, -calf.age());

        timers[slot] += step;
        // Better genetics mature a little faster.
        if (level != null && level.random.nextInt(10) < calf.growth() - 1) {
            timers[slot]++;
        }
        // With a timer of 50 and a maturity of 200, progress is 50 * 100 / 200 = 25.
        progress[slot] = Math.min(100, timers[slot] * 100 / maturity);

        if (timers[slot] < maturity) {
            return false;
        }

        // Fully grown — become an adult. Everything else carries over verbatim.
        ItemStack grown = CowItem.of(CowData.of(calf.variant(), calf.growth(), calf.gain(), calf.strength(), calf.luck(), 0));
        // The grown stack copies the calf count, so every calf in the slot becomes an adult.
        grown.setCount(stack.getCount());
        // Room is checked before the calves are removed, so a full output leaves them in place.
        // The timer is not reset, so each later tick retries.
        if (!hasOutputRoom(grown)) {
            progress[slot] = 100; // ready; just waiting on output space
            return false;
        }
        insertOutput(grown);
        getInventory().extractItem(slot, stack.getCount(), false);
        timers[slot] = 0;
        progress[slot] = 0;
        return true;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Progress and herd counts are not saved; both are rebuilt on the first tick after
        // loading.
        tag.putIntArray("Timers", timers);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        int[] saved = tag.getIntArray("Timers");
        // A shorter saved array leaves the remaining timers at their current values, and extra
        // entries are ignored.
        for (int i = 0; i < CALF_SLOTS && i < saved.length; i++) {
            timers[i] = saved[i];
        }
        Arrays.fill(herdCounts, -1); // re-seed on first tick after a reload
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.moomaterials.nursery");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this entity so it can reach the inventory and the data access.
        return new NurseryMenu(containerId, playerInventory, this);
    }
}
