package com.obnerel.moomaterials.menu;

import com.obnerel.moomaterials.block.CowMachineBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * A machine slot that, after every item move ({@link #setChanged}), tells the machine which slot
 * was touched. Only machine slots use this class; the player's inventory rows are plain slots.
 */
public class MachineSlot extends SlotItemHandler {

    private final CowMachineBlockEntity machine;

    public MachineSlot(CowMachineBlockEntity machine, int index, int x, int y) {
        super(machine.getInventory(), index, x, y);
        this.machine = machine;
    }

    @Override
    public void setChanged() {
        // The base behaviour runs first, then the machine is told which of its slot indices
        // changed.
        super.setChanged();
        machine.slotTouched(getSlotIndex());
    }

    /** An output slot: it can never be filled by hand. */
    public static class Output extends MachineSlot {

        public Output(CowMachineBlockEntity machine, int index, int x, int y) {
            super(machine, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // This blocks placing items by hand and by shift-click. Taking items out stays
            // allowed.
            return false;
        }
    }
}
