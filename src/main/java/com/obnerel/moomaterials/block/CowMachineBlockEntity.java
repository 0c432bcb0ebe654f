package com.obnerel.moomaterials.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * The base shared by every cow machine: an inventory of working slots, a feed bin and output
 * slots, plus saving, client sync and a view for automation. What each machine accepts in its
 * working slots belongs to its subclass.
 *
 * <p>Wheat or hay in the feed bin speeds the machine up: fed work runs at twice the unfed pace.
 * See {@link #workStep()}.
 */
public abstract class CowMachineBlockEntity extends BlockEntity implements MenuProvider {
    /** How long one wheat feeds a machine, in ticks. */
    public static final int FEED_TICKS_PER_WHEAT = 600;

    /** Progress per tick while fed. */
    private static final int FED_PACE = 2;

    private final int workSlots;
    private final int inputSlots;
    private final int outputSlots;
    private final ItemStackHandler inventory;
    private int feedTicks;
    private int feedTotal;

    protected CowMachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int workSlots, int outputSlots) {
        super(type, pos, state);
        this.workSlots = workSlots;
        // Layout: working slots from 0, the feed bin at index workSlots, then the outputs. The
        // feed bin counts as an input.
        this.inputSlots = workSlots + 1;
        this.outputSlots = outputSlots;
        this.inventory = new ItemStackHandler(inputSlots + outputSlots) {
            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Output slots accept anything so that insertOutput can place results there.
                // Automation is kept out of them separately by AutomationView.
                if (slot >= CowMachineBlockEntity.this.inputSlots) return true;
                return slot == feedSlot()
                        ? isFeed(stack)
                        : CowMachineBlockEntity.this.isInputValid(slot, stack);
            }

            @Override
            protected void onContentsChanged(int slot) {
                // The subclass hook runs before setChanged, so a reset it makes is part of the
                // same change.
                CowMachineBlockEntity.this.onSlotChanged(slot);
                CowMachineBlockEntity.this.setChanged();
            }
        };
    }

    protected abstract boolean isInputValid(int slot, ItemStack stack);

    /** What goes in the feed bin: wheat or hay. */
    public static boolean isFeed(ItemStack stack) {
        return stack.is(Items.WHEAT) || stack.is(Items.HAY_BLOCK);
    }

    /** Where the feed bin sits in {@link #getInventory()} — one past the working slots. */
    public int feedSlot() {
        return workSlots;
    }

    /** How many of the slots from zero are the machine's working slots, the feed bin excluded. */
    public int workSlots() {
        return workSlots;
    }

    /**
     * The progress a single working tick buys: double while fed, drawing the current meal down,
     * and a new meal is taken from the bin only once the last one is eaten.
     */
    protected int workStep() {
        // A new meal is taken only once the current one is used up. With an empty bin the pace
        // stays at 1.
        if (feedTicks <= 0) takeFeed();
        if (feedTicks > 0) {
            feedTicks--;
            // Fed work runs at 2 units per tick, so a 1200-unit job takes 600 ticks fed and 1200
            // unfed.
            return FED_PACE;
        }
        return 1;
    }

    /** One meal from the bin, if there is one and the machine accepts it. */
    private void takeFeed() {
        ItemStack feed = inventory.getStackInSlot(feedSlot());
        if (feed.isEmpty() || !isFeed(feed) || !mayTakeFeed(feed)) return;
        // A hay block lasts as long as nine wheat: 5400 ticks against 600.
        feedTotal = feed.is(Items.HAY_BLOCK) ? 9 * FEED_TICKS_PER_WHEAT : FEED_TICKS_PER_WHEAT;
        feedTicks = feedTotal;
        // One item is taken per meal, even from a stack of hay.
        inventory.extractItem(feedSlot(), 1, false);
    }

    /** Lets a machine refuse a meal; plain machines eat whatever they are fed. */
    protected boolean mayTakeFeed(ItemStack feed) {
        return true;
    }

    /** Ticks left of the current meal. */
    public int feedTicks() {
        return feedTicks;
    }

    /** The size of the meal just taken — the screen's bar needs the whole before it can show the left. */
    public int feedTotal() {
        return feedTotal;
    }

    /** Set from the synced menu data. */
    public void setFeedTicks(int ticks) {
        feedTicks = ticks;
    }

    /** Set from the synced menu data. */
    public void setFeedTotal(int total) {
        feedTotal = total;
    }

    protected void onSlotChanged(int slot) {
        // subclass hook
    }

    /** Marks the machine changed after a slot was edited in place. */
    public void slotTouched(int slot) {
        setChanged();
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public int inputSlots() {
        return inputSlots;
    }

    public int outputSlots() {
        return outputSlots;
    }

    /** The machine's face toward hoppers and pipes: insert into inputs only, extract from outputs only. */
    public IItemHandler automation() {
        return new AutomationView();
    }

    /** Is everything in {@code stack} finding a home among the output slots? */
    protected boolean hasOutputRoom(ItemStack stack) {
        // An empty stack always fits.
        return stack.isEmpty() || outputRoom(stack) >= stack.getCount();
    }

    /** How many of {@code stack} fit among the machine's output slots, right now. */
    protected int outputRoom(ItemStack stack) {
        int room = 0;
        for (int i = inputSlots; i < inputSlots + outputSlots; i++) {
            ItemStack existing = inventory.getStackInSlot(i);
            // An empty slot counts as a full stack of room, sized by the incoming stack.
            if (existing.isEmpty()) room += stack.getMaxStackSize();
            else if (ItemStack.isSameItemSameComponents(existing, stack)) {
                // Math.max keeps a slot that holds more than its limit from subtracting room.
                room += Math.max(0, existing.getMaxStackSize() - existing.getCount());
            }
        }
        return room;
    }

    /** Drops {@code stack} into output slots; anything that does not fit is handed back. */
    protected ItemStack insertOutput(ItemStack stack) {
        ItemStack rest = stack;
        // Stops as soon as everything is placed. Whatever is left over is returned to the caller.
        for (int i = inputSlots; i < inputSlots + outputSlots && !rest.isEmpty(); i++) {
            rest = inventory.insertItem(i, rest, false);
        }
        return rest;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Inventory", inventory.serializeNBT(registries));
        tag.putInt("FeedTicks", feedTicks);
        tag.putInt("FeedTotal", feedTotal);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // ItemStackHandler.deserializeNBT takes its slot count from the saved tag, so
        // upgradeInventory is where an older layout is brought into line before it is read.
        inventory.deserializeNBT(registries, upgradeInventory(tag.getCompound("Inventory")));
        feedTicks = tag.getInt("FeedTicks");
        feedTotal = tag.getInt("FeedTotal");
    }

    /** A hook to fix up a saved inventory's layout before {@link ItemStackHandler} reads it. */
    protected CompoundTag upgradeInventory(CompoundTag saved) {
        return saved;
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag carries the full save data, including the inventory, and getUpdatePacket
        // sends it.
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /** Spills the machine's contents into the world. */
    public void dropContents(Level level, BlockPos pos) {
        for (int i = 0; i < inventory.getSlots(); i++) {
            Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), inventory.getStackInSlot(i));
        }
    }

    /**
     * Insertion goes only into inputs, the feed bin included, and extraction comes only from
     * outputs. ItemStackHandler.insertItem still applies isItemValid.
     */
    private class AutomationView implements IItemHandler {
        @Override
        public int getSlots() {
            return inventory.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return inventory.getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // A stack offered to an output slot is handed back whole.
            return slot < inputSlots ? inventory.insertItem(slot, stack, simulate) : stack;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return slot < inputSlots ? ItemStack.EMPTY : inventory.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            return inventory.getSlotLimit(slot);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot < inputSlots && inventory.isItemValid(slot, stack);
        }
    }
}
