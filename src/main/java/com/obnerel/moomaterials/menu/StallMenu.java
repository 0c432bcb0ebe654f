package com.obnerel.moomaterials.menu;

import com.obnerel.moomaterials.block.StallBlockEntity;
import com.obnerel.moomaterials.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The slot order is fixed: 0 cow, 1 buckets, 2 feed, 3-11 outputs, 12-38 player inventory and
 * 39-47 hotbar. quickMoveStack and StallScreen rely on this order.
 */
public class StallMenu extends AbstractContainerMenu {

    public static final int COW_X = 8;
    public static final int COW_Y = 22;

    public static final int BUCKET_X = 30;
    public static final int BUCKET_Y = 60;
    public static final int FEED_X = 8;
    public static final int FEED_Y = 60;

    /** A 3 by 3 grid right of the progress bar, which ends at x 108. */
    public static final int OUTPUT_X = 116;
    public static final int OUTPUT_TOP = 22;

    public static final int PLAYER_INV_TOP = 86;

    private static final int INPUT_SLOTS = StallBlockEntity.INPUT_SLOTS;
    private static final int MACHINE_SLOTS = INPUT_SLOTS + StallBlockEntity.OUTPUT_SLOTS;

    private final StallBlockEntity stall;
    private final ContainerLevelAccess access;

    public StallMenu(int containerId, Inventory playerInventory, StallBlockEntity stall) {
        super(ModMenus.STALL.get(), containerId);
        this.stall = stall;
        this.access = stall.getLevel() == null
                ? ContainerLevelAccess.NULL
                : ContainerLevelAccess.create(stall.getLevel(), stall.getBlockPos());

        addSlot(new MachineSlot(stall, StallBlockEntity.COW_SLOT, COW_X, COW_Y));
        addSlot(new MachineSlot(stall, StallBlockEntity.BUCKET_SLOT, BUCKET_X, BUCKET_Y));
        addSlot(new MachineSlot(stall, StallBlockEntity.FEED_SLOT, FEED_X, FEED_Y));
        for (int i = 0; i < StallBlockEntity.OUTPUT_SLOTS; i++) {
            addSlot(new MachineSlot.Output(stall, INPUT_SLOTS + i,
                    OUTPUT_X + (i % 3) * 18, OUTPUT_TOP + (i / 3) * 18));
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(playerInventory, col + row * 9 + 9,
                        8 + col * 18, PLAYER_INV_TOP + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, PLAYER_INV_TOP + 58));
        }

        addDataSlots(stall.getDataAccess());
    }

    /** Client side: the stall is found at the position the server wrote into the buffer. */
    public StallMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf data) {
        this(containerId, playerInventory, resolve(playerInventory, data.readBlockPos()));
    }

    private static StallBlockEntity resolve(Inventory playerInventory, BlockPos pos) {
        BlockEntity be = playerInventory.player.level().getBlockEntity(pos);
        if (be instanceof StallBlockEntity stall) {
            return stall;
        }
        throw new IllegalStateException("No stall at " + pos);
    }

    public StallBlockEntity getStall() {
        return stall;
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
            // Machine to player, hotbar first.
            if (!moveItemStackTo(stack, MACHINE_SLOTS, MACHINE_SLOTS + 36, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, INPUT_SLOTS, false)) {
            // Each input slot's rule picks the slot: cows, empty buckets, feed.
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        return AbstractContainerMenu.stillValid(access, player, stall.getBlockState().getBlock());
    }
}
