// Stand-in for NeoForge's SlotItemHandler: a menu slot backed by an item handler, which decides what it takes.
package net.neoforged.neoforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private static final Container EMPTY = new Container() {
        public int getContainerSize() { return 0; }

        public ItemStack getItem(int slot) { return ItemStack.EMPTY; }

        public void setItem(int slot, ItemStack stack) { }

        public ItemStack removeItem(int slot, int count) { return ItemStack.EMPTY; }
    };

    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(EMPTY, index, x, y);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    public IItemHandler getItemHandler() { return itemHandler; }

    @Override
    public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(index, stack); }

    @Override
    public ItemStack getItem() { return itemHandler.getStackInSlot(index); }

    @Override
    public void set(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        setChanged();
    }

    /**
     * Only the plain limit is overridden; NeoForge also overrides the per-stack limit, working it
     * out by a simulated insert.
     */
    @Override
    public int getMaxStackSize() { return itemHandler.getSlotLimit(index); }

    @Override
    public boolean mayPickup(Player player) { return !itemHandler.extractItem(index, 1, true).isEmpty(); }

    @Override
    public ItemStack remove(int amount) { return itemHandler.extractItem(index, amount, false); }
}
