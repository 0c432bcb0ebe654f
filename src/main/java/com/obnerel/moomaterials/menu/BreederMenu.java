package com.obnerel.moomaterials.menu;

import com.obnerel.moomaterials.block.BreederBlockEntity;
import com.obnerel.moomaterials.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The slot order is fixed: 0-1 parents, 2 wheat, 3 feed, 4-6 outputs, 7-33 player inventory and
 * 34-42 hotbar. quickMoveStack relies on this order.
 */
public class BreederMenu extends AbstractContainerMenu {

    public static final int PARENT_X = 20;
    public static final int PARENT_TOP = 22;

    public static final int WHEAT_X = 20;
    public static final int WHEAT_Y = 62;
    public static final int FEED_X = 44;
    public static final int FEED_Y = 62;

    public static final int BAR_X = 52;
    public static final int BAR_Y = 44;
    public static final int BAR_WIDTH = 78;

    public static final int OUTPUT_X = 140;
    public static final int OUTPUT_TOP = 22;

    public static final int PLAYER_INV_TOP = 90;

    private static final int INPUT_SLOTS = 4;
    /**
     * There are 7 machine slots, so index 7 is the first player slot.
     */
    private static final int MACHINE_SLOTS = INPUT_SLOTS + 3;

    private final BreederBlockEntity breeder;
    private final ContainerLevelAccess access;

    /** Server-Konstruktor. */
    public BreederMenu(int containerId, Inventory playerInventory, BreederBlockEntity breeder) {
        super(ModMenus.BREEDER.get(), containerId);
        this.breeder = breeder;
        // If the block entity has no level, NULL access makes stillValid always pass.
        this.access = breeder.getLevel() == null
                ? ContainerLevelAccess.NULL
                : ContainerLevelAccess.create(breeder.getLevel(), breeder.getBlockPos());

        addSlot(new MachineSlot(breeder, 0, PARENT_X, PARENT_TOP));
        addSlot(new MachineSlot(breeder, 1, PARENT_X, PARENT_TOP + 18));
        addSlot(new MachineSlot(breeder, 2, WHEAT_X, WHEAT_Y));
        addSlot(new MachineSlot(breeder, 3, FEED_X, FEED_Y));
        for (int i = 0; i < 3; i++) {
            addSlot(new MachineSlot.Output(breeder, INPUT_SLOTS + i, OUTPUT_X, OUTPUT_TOP + i * 18));
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9-35 are the three main rows; 0-8 are the hotbar.
                addSlot(new Slot(playerInventory, col + row * 9 + 9,
                        8 + col * 18, PLAYER_INV_TOP + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits 58 px below the top, which is three 18 px rows plus a 4 px gap.
            addSlot(new Slot(playerInventory, col, 8 + col * 18, PLAYER_INV_TOP + 58));
        }

        addDataSlots(breeder.getDataAccess());
    }

    /** Client-Konstruktor: rekonstruiert das Screen via Block-Position. */
    public BreederMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf data) {
        // The block position must be written into the buffer when the menu is opened. If the
        // client has no breeder there, resolve throws.
        this(containerId, playerInventory, resolve(playerInventory, data.readBlockPos()));
    }

    private static BreederBlockEntity resolve(Inventory playerInventory, BlockPos pos) {
        BlockEntity be = playerInventory.player.level().getBlockEntity(pos);
        if (be instanceof BreederBlockEntity breeder) {
            return breeder;
        }
        throw new IllegalStateException("Kein Zuchtstall bei " + pos);
    }

    public BreederBlockEntity getBreeder() {
        return breeder;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();

        if (index < MACHINE_SLOTS) {
            // Machine to player: slots 7 to 42 (36 slots) are filled from the end, so the hotbar
            // is filled first.
            if (!moveItemStackTo(stack, MACHINE_SLOTS, MACHINE_SLOTS + 36, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, INPUT_SLOTS, false)) {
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
        return AbstractContainerMenu.stillValid(access, player, breeder.getBlockState().getBlock());
    }
}
