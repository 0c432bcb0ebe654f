// Stand-in for Minecraft's AbstractContainerMenu: slots, data, shift-click moves and the distance check.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    @Nullable
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData containerData) { data.add(containerData); }

    public ItemStack getCarried() { return carried; }

    public void setCarried(ItemStack stack) { carried = stack; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** A shift-click repeats the move while the slot keeps giving the same item. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        ItemStack moved = quickMoveStack(player, slotId);
        while (!moved.isEmpty() && ItemStack.isSameItem(slots.get(slotId).getItem(), moved)) {
            moved = quickMoveStack(player, slotId);
        }
    }

    /** Within 8 blocks of the block that is still there. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && Math.pow(player.getX() - pos.getX() - 0.5, 2) + Math.pow(player.getY() - pos.getY() - 0.5, 2)
                + Math.pow(player.getZ() - pos.getZ() - 0.5, 2) <= 64.0, true);
    }

    /** Merges into slots holding the same item first, then fills empty slots that accept the stack. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = reverseDirection ? endIndex - 1 : startIndex; !stack.isEmpty() && i >= startIndex && i < endIndex; i += reverseDirection ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack here = slot.getItem();
                if (!here.isEmpty() && ItemStack.isSameItemSameComponents(stack, here)) {
                    int room = slot.getMaxStackSize(here) - here.getCount();
                    if (room > 0) {
                        int count = Math.min(room, stack.getCount());
                        stack.shrink(count);
                        here.grow(count);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        // Keeps filling further empty slots until the stack is gone, where Minecraft stops after
        // the first empty slot it fills.
        for (int i = reverseDirection ? endIndex - 1 : startIndex; !stack.isEmpty() && i >= startIndex && i < endIndex; i += reverseDirection ? -1 : 1) {
            Slot slot = slots.get(i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.set(stack.split(slot.getMaxStackSize(stack)));
                slot.setChanged();
                moved = true;
            }
        }
        return moved;
    }
}
