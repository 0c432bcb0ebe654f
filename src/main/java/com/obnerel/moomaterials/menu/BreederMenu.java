/*
 * Builds the breeder's container on both sides. The server constructor adds the machine slots in a
 * fixed order, then the player inventory, then the breeder's synced data. The client constructor
 * rebuilds the same menu from a block position read off the buffer. Both sides must add slots in
 * the same order, because slots are matched between them by index.
 */
package com.obnerel.moomaterials.menu;

import com.obnerel.moomaterials.block.BreederBlockEntity;
import com.obnerel.moomaterials.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class BreederMenu extends CowMachineMenu<BreederBlockEntity> {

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

    /** Server constructor. */
    public BreederMenu(int containerId, Inventory playerInventory, BreederBlockEntity breeder) {
        super(ModMenus.BREEDER.get(), containerId, breeder);

        addSlot(new MachineSlot(breeder, BreederBlockEntity.PARENT_A, PARENT_X, PARENT_TOP));
        // The second parent sits one 18-pixel row below the first.
        addSlot(new MachineSlot(breeder, BreederBlockEntity.PARENT_B, PARENT_X, PARENT_TOP + 18));
        addSlot(new MachineSlot(breeder, BreederBlockEntity.WHEAT_SLOT, WHEAT_X, WHEAT_Y));
        addSlot(new MachineSlot(breeder, BreederBlockEntity.FEED_SLOT, FEED_X, FEED_Y));
        for (int i = 0; i < BreederBlockEntity.OUTPUT_SLOTS; i++) {
            // Outputs stack downward in 18-pixel steps, so output i sits at y 22 + 18i. Their
            // inventory index starts after the INPUT_SLOTS inputs, and Output slots refuse items
            // placed by hand.
            addSlot(new MachineSlot.Output(breeder, BreederBlockEntity.INPUT_SLOTS + i, OUTPUT_X, OUTPUT_TOP + i * 18));
        }

        addPlayerInventory(playerInventory, PLAYER_INV_TOP);

        // Registers the breeder's data access as data slots, so its values are sent to the
        // client's copy of the menu.
        addDataSlots(breeder.getDataAccess());
    }

    /** Client constructor: finds the breeder by the block position the server sent. */
    public BreederMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf data) {
        // The server must have written the position into the buffer first; resolve looks up a
        // BreederBlockEntity at that position.
        this(containerId, playerInventory, resolve(playerInventory, data.readBlockPos(), BreederBlockEntity.class));
    }

    public BreederBlockEntity getBreeder() {
        return machine;
    }
}
