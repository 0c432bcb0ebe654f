/*
 * Builds the stall's menu on top of the shared machine menu: three input slots, a 3 by 3 output
 * grid, the player inventory, then the stall's data values for the screen. The server passes the
 * stall directly; the client reads the block position the server wrote and resolves the stall
 * there. Inputs go in first because the base quickMoveStack sends player stacks into slots 0 up to
 * the machine's input count.
 */
package com.obnerel.moomaterials.menu;

import com.obnerel.moomaterials.block.StallBlockEntity;
import com.obnerel.moomaterials.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * The slot order is fixed: 0 cow, 1 buckets, 2 feed, 3-11 outputs, 12-38 player inventory and
 * 39-47 hotbar. StallScreen reads slots 0 and 1 by index.
 */
public class StallMenu extends CowMachineMenu<StallBlockEntity> {

    public static final int COW_X = 8;
    public static final int COW_Y = 22;

    public static final int BUCKET_X = 30;
    public static final int BUCKET_Y = 60;
    public static final int FEED_X = 8;
    public static final int FEED_Y = 60;

    /** A 3 by 3 grid right of the progress bar, which ends at x 108. */
    public static final int OUTPUT_X = 116;
    public static final int OUTPUT_TOP = 22;

    /**
     * The hotbar lands 58 px lower, at y 144.
     */
    public static final int PLAYER_INV_TOP = 86;

    public StallMenu(int containerId, Inventory playerInventory, StallBlockEntity stall) {
        super(ModMenus.STALL.get(), containerId, stall);
        addSlot(new MachineSlot(stall, StallBlockEntity.COW_SLOT, COW_X, COW_Y));
        addSlot(new MachineSlot(stall, StallBlockEntity.BUCKET_SLOT, BUCKET_X, BUCKET_Y));
        addSlot(new MachineSlot(stall, StallBlockEntity.FEED_SLOT, FEED_X, FEED_Y));
        for (int i = 0; i < StallBlockEntity.OUTPUT_SLOTS; i++) {
            // Output indices continue after the stall's inputs; i % 3 picks the column and i / 3
            // the row, so output 4 sits at x 134, y 40.
            addSlot(new MachineSlot.Output(stall, StallBlockEntity.INPUT_SLOTS + i,
                    OUTPUT_X + (i % 3) * 18, OUTPUT_TOP + (i / 3) * 18));
        }
        addPlayerInventory(playerInventory, PLAYER_INV_TOP);
        // Added after every slot so the stall's values, such as progress, reach the client screen.
        addDataSlots(stall.getDataAccess());
    }

    public StallMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf data) {
        this(containerId, playerInventory, resolve(playerInventory, data.readBlockPos(), StallBlockEntity.class));
    }

    public StallBlockEntity getStall() {
        return machine;
    }
}
