package com.obnerel.moomaterials.menu;

import com.obnerel.moomaterials.block.NurseryBlockEntity;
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
 * The slot order is fixed: 0-3 calves, 4 feed, 5-8 outputs, 9-35 player inventory and 36-44
 * hotbar. quickMoveStack and NurseryScreen rely on this order.
 */
public class NurseryMenu extends AbstractContainerMenu {

    /** One calf row every 18 px; each row's bar runs from x 30 to 104. */
    public static final int CALF_X = 8;
    public static final int CALF_TOP = 20;

    public static final int FEED_X = 110;
    public static final int FEED_Y = 47;

    /** A column right of the feed slot. */
    public static final int OUTPUT_X = 152;
    public static final int OUTPUT_TOP = 20;

    public static final int PLAYER_INV_TOP = 102;

    private static final int INPUT_SLOTS = NurseryBlockEntity.INPUT_SLOTS;
    private static final int MACHINE_SLOTS = INPUT_SLOTS + NurseryBlockEntity.OUTPUT_SLOTS;

    private final NurseryBlockEntity nursery;
    private final ContainerLevelAccess access;

    public NurseryMenu(int containerId, Inventory playerInventory, NurseryBlockEntity nursery) {
        super(ModMenus.NURSERY.get(), containerId);
        this.nursery = nursery;
        this.access = nursery.getLevel() == null
                ? ContainerLevelAccess.NULL
                : ContainerLevelAccess.create(nursery.getLevel(), nursery.getBlockPos());

        for (int i = 0; i < NurseryBlockEntity.CALF_SLOTS; i++) {
            addSlot(new MachineSlot(nursery, i, CALF_X, CALF_TOP + i * 18));
        }
        addSlot(new MachineSlot(nursery, NurseryBlockEntity.FEED_SLOT, FEED_X, FEED_Y));
        for (int i = 0; i < NurseryBlockEntity.OUTPUT_SLOTS; i++) {
            addSlot(new MachineSlot.Output(nursery, INPUT_SLOTS + i, OUTPUT_X, OUTPUT_TOP + i * 18));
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

        addDataSlots(nursery.getDataAccess());
    }

    /** Client side: the nursery is found at the position the server wrote into the buffer. */
    public NurseryMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf data) {
        this(containerId, playerInventory, resolve(playerInventory, data.readBlockPos()));
    }

    private static NurseryBlockEntity resolve(Inventory playerInventory, BlockPos pos) {
        BlockEntity be = playerInventory.player.level().getBlockEntity(pos);
        if (be instanceof NurseryBlockEntity nursery) {
            return nursery;
        }
        throw new IllegalStateException("No nursery at " + pos);
    }

    public NurseryBlockEntity getNursery() {
        return nursery;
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
            // Each input slot's rule picks the slot: calves, feed.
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
        return AbstractContainerMenu.stillValid(access, player, nursery.getBlockState().getBlock());
    }
}
