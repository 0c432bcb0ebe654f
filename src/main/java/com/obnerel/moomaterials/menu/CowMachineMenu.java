package com.obnerel.moomaterials.menu;

import com.obnerel.moomaterials.block.CowMachineBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The layout shared by the breeder, stall and nursery menus: the machine's inputs and outputs
 * first, then the player's 27 inventory slots and 9 hotbar slots. quickMoveStack
 * relies on that order.
 */
public abstract class CowMachineMenu<T extends CowMachineBlockEntity> extends AbstractContainerMenu {

    protected final T machine;
    private final ContainerLevelAccess access;
    private final int machineSlots;

    protected CowMachineMenu(MenuType<?> type, int containerId, T machine) {
        super(type, containerId);
        this.machine = machine;
        this.machineSlots = machine.inputSlots() + machine.outputSlots();
        // If the block entity has no level, NULL access makes stillValid always pass.
        this.access = machine.getLevel() == null
                ? ContainerLevelAccess.NULL
                : ContainerLevelAccess.create(machine.getLevel(), machine.getBlockPos());
    }

    /** The player's three inventory rows from {@code top}, the hotbar 58 px below. */
    protected void addPlayerInventory(Inventory playerInventory, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9-35 are the three main rows; 0-8 are the hotbar.
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits 58 px below the top, which is three 18 px rows plus a 4 px gap.
            addSlot(new Slot(playerInventory, col, 8 + col * 18, top + 58));
        }
    }

    /** The client finds the machine at the position the server wrote into the buffer. */
    protected static <M extends CowMachineBlockEntity> M resolve(Inventory playerInventory, BlockPos pos, Class<M> type) {
        BlockEntity be = playerInventory.player.level().getBlockEntity(pos);
        if (type.isInstance(be)) {
            return type.cast(be);
        }
        throw new IllegalStateException("No " + type.getSimpleName() + " at " + pos);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();

        if (index < machineSlots) {
            // Machine to player, hotbar first.
            if (!moveItemStackTo(stack, machineSlots, machineSlots + 36, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, machine.inputSlots(), false)) {
            // Each input slot's own rule picks where the stack goes.
            return ItemStack.EMPTY;
        }

        // An emptied source slot is cleared; otherwise setChanged lets MachineSlot report the
        // touched slot to the machine.
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // A non-empty return makes vanilla repeat the shift-click while the slot holds the same
        // item; EMPTY stops it.
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        return AbstractContainerMenu.stillValid(access, player, machine.getBlockState().getBlock());
    }
}
