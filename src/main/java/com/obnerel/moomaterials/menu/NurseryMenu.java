package com.obnerel.moomaterials.menu;

import com.obnerel.moomaterials.block.NurseryBlockEntity;
import com.obnerel.moomaterials.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * The slot order is fixed: 0-3 calves, 4 feed, 5-8 outputs, 9-35 player inventory and 36-44
 * hotbar. NurseryScreen reads the four calf rows as slots 0-3.
 */
public class NurseryMenu extends CowMachineMenu<NurseryBlockEntity> {

    /** One calf row every 18 px; each row's bar runs from x 30 to 104. */
    public static final int CALF_X = 8;
    public static final int CALF_TOP = 20;

    public static final int FEED_X = 110;
    public static final int FEED_Y = 47;

    /** A column right of the feed slot. */
    public static final int OUTPUT_X = 152;
    public static final int OUTPUT_TOP = 20;

    public static final int PLAYER_INV_TOP = 102;

    public NurseryMenu(int containerId, Inventory playerInventory, NurseryBlockEntity nursery) {
        super(ModMenus.NURSERY.get(), containerId, nursery);
        for (int i = 0; i < NurseryBlockEntity.CALF_SLOTS; i++) {
            addSlot(new MachineSlot(nursery, i, CALF_X, CALF_TOP + i * 18));
        }
        addSlot(new MachineSlot(nursery, NurseryBlockEntity.FEED_SLOT, FEED_X, FEED_Y));
        for (int i = 0; i < NurseryBlockEntity.OUTPUT_SLOTS; i++) {
            addSlot(new MachineSlot.Output(nursery, NurseryBlockEntity.INPUT_SLOTS + i, OUTPUT_X, OUTPUT_TOP + i * 18));
        }
        addPlayerInventory(playerInventory, PLAYER_INV_TOP);
        addDataSlots(nursery.getDataAccess());
    }

    public NurseryMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf data) {
        this(containerId, playerInventory, resolve(playerInventory, data.readBlockPos(), NurseryBlockEntity.class));
    }

    public NurseryBlockEntity getNursery() {
        return machine;
    }
}
