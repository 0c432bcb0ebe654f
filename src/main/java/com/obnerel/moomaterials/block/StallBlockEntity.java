package com.obnerel.moomaterials.block;

import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowRules;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.menu.StallMenu;
import com.obnerel.moomaterials.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class StallBlockEntity extends CowMachineBlockEntity {

    /**
     * Layout: 0 cow, 1 buckets, 2 feed, then nine outputs from 3, twelve slots in all.
     */
    public static final int COW_SLOT = 0;
    public static final int BUCKET_SLOT = 1;

    public static final int COW_SLOTS = 1;
    public static final int WORK_SLOTS = BUCKET_SLOT + 1;
    public static final int FEED_SLOT = WORK_SLOTS;
    public static final int INPUT_SLOTS = WORK_SLOTS + 1;
    public static final int OUTPUT_SLOTS = 9;

    // Inventory size before the bucket slot was added.
    private static final int OLD_SLOTS = 11;

    /** What the stall is waiting on, for the GUI. */
    public static final int STATUS_WORKING = 0;
    public static final int STATUS_OUTPUT_FULL = 1;
    public static final int STATUS_NEEDS_BUCKETS = 2;

    private int timer;
    /** Cycle progress as shown to the player. */
    private int shownProgress;
    private int status;
    private int herdCount = -1;
    private CowData herdCow;

    /**
     * Four values synced to the menu: 0 is progress in percent, 1 is feedTicks, 2 is feedTotal,
     * and 3 and above are status.
     */
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> StallBlockEntity.this.shownProgress;
                case 1 -> StallBlockEntity.this.feedTicks();
                case 2 -> StallBlockEntity.this.feedTotal();
                default -> StallBlockEntity.this.status;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> StallBlockEntity.this.shownProgress = value;
                case 1 -> StallBlockEntity.this.setFeedTicks(value);
                case 2 -> StallBlockEntity.this.setFeedTotal(value);
                default -> StallBlockEntity.this.status = value;
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    };

    public StallBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STALL.get(), pos, state, WORK_SLOTS, OUTPUT_SLOTS);
    }

    /** Only adult cows can be milked, and only empty buckets go into the bucket slot. */
    @Override
    protected boolean isInputValid(int slot, ItemStack stack) {
        // Any slot other than the bucket slot is checked as the cow slot.
        if (slot == BUCKET_SLOT) {
            return stack.is(Items.BUCKET);
        }
        CowData cow = CowItem.cowOf(stack);
        return cow != null && !cow.isBaby();
    }

    /** A change in the cow slot resets the timer. */
    @Override
    protected void onSlotChanged(int slot) {
        if (slot == COW_SLOT) {
            timer = 0;
        }
    }

    public ContainerData getDataAccess() {
        return dataAccess;
    }

    public int progress() {
        return shownProgress;
    }

    public int status() {
        return status;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, StallBlockEntity stall) {
        if (level.isClientSide) {
            return;
        }
        stall.serverTick();
    }

    private void serverTick() {
        ItemStack stack = getInventory().getStackInSlot(COW_SLOT);
        CowData cow = CowItem.cowOf(stack);

        if (cow == null || cow.isBaby()) {
            timer = 0;
            shownProgress = 0;
            status = STATUS_WORKING;
            // The count is set to 0 rather than -1, and herdCow to null, which never equals a cow.
            // The next cow placed here therefore always restarts the cycle.
            herdCount = 0;
            herdCow = null;
            return;
        }

        // A changed herd size or a different cow restarts the cycle.
        if (herdCount >= 0 && (stack.getCount() != herdCount || !cow.equals(herdCow))) {
            timer = 0;
            shownProgress = 0;
            setChanged();
        }
        herdCount = stack.getCount();
        herdCow = cow;

        if (milk(cow, stack.getCount())) {
            setChanged();
        }
    }

    private boolean milk(CowData cow, int count) {
        int delay = CowRules.milkDelay(cow.growth());
        // The timer climbs to the delay in workStep increments. Once it gets there, every tick
        // retries the milking, and progress stays at 100 while it is blocked.
        if (timer < delay) {
            timer += workStep();
            shownProgress = Math.min(100, timer * 100 / delay);
            status = STATUS_WORKING;
            return false;
        }
        shownProgress = 100;

        ItemStack drop = CowRules.milk(cow.kind(), cow.gain());
        // An empty drop leaves the timer at the delay, so the milking is retried each tick.
        if (drop.isEmpty()) {
            return false;
        }

        // Kinds that fill a bucket need one empty bucket per cow milked, and only as many
        // cows are milked as fit into the output.
        int milked = count;
        if (CowRules.fillsTheBucket(cow.kind())) {
            int buckets = getInventory().getStackInSlot(BUCKET_SLOT).getCount();
            if (buckets <= 0) {
                status = STATUS_NEEDS_BUCKETS;
                return false;
            }
            // Example: 5 cows, 3 buckets, a 1-item yield and room for 2 milks 2 cows. Integer
            // division drops any yield that does not fit whole. The drop is non-empty here, so its
            // count is at least 1.
            milked = Math.min(Math.min(count, buckets), outputRoom(drop) / drop.getCount());
            if (milked <= 0) {
                // Not even one cow's yield fits into the output.
                status = STATUS_OUTPUT_FULL;
                return false;
            }
        }
        // Kinds that don't fill a bucket milk the whole herd or nothing.
        drop.setCount(drop.getCount() * milked);

        // Check before touching anything so a jammed output never loses buckets or milk.
        if (!hasOutputRoom(drop)) {
            status = STATUS_OUTPUT_FULL;
            return false;
        }

        // Bucket-filling kinds use up the buckets.
        if (CowRules.fillsTheBucket(cow.kind())) {
            // Takes exactly one bucket per cow milked, and only after the output check has passed.
            getInventory().extractItem(BUCKET_SLOT, milked, false);
        }
        insertOutput(drop);

        // One luck roll per cow milked; a bonus that doesn't fit is skipped.
        for (int i = 0; i < milked && level != null; i++) {
            ItemStack bonus = CowRules.luckyBonus(cow.kind(), cow.luck(), level.random);
            if (!bonus.isEmpty() && hasOutputRoom(bonus)) {
                insertOutput(bonus);
            }
        }

        timer = 0;
        shownProgress = 0;
        status = STATUS_WORKING;
        return true;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Only the timer is saved. Status and shown progress are rebuilt on the next tick.
        tag.putInt("Timer", timer);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        timer = tag.getInt("Timer");
        herdCount = -1; // re-seed from the first tick
        herdCow = null;
    }

    /** Eleven-slot inventories shift every slot after the cow up by one to make room for the bucket slot. */
    @Override
    protected CompoundTag upgradeInventory(CompoundTag saved) {
        // Runs only when Size is stored as an int equal to 11, the layout of cow, feed and nine
        // outputs. Any other tag passes through unchanged.
        if (!saved.contains("Size", Tag.TAG_INT) || saved.getInt("Size") != OLD_SLOTS) {
            return saved;
        }
        // Works on a copy so the tag passed in is never modified.
        CompoundTag upgraded = saved.copy();
        ListTag items = upgraded.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.getCompound(i);
            int slot = item.getInt("Slot");
            // Old slot 1 (feed) moves to 2, and old outputs 2 to 10 move to 3 to 11. The cow at 0
            // stays.
            if (slot >= BUCKET_SLOT) {
                item.putInt("Slot", slot + 1);
            }
        }
        // The new size is 3 + 9 = 12.
        upgraded.putInt("Size", INPUT_SLOTS + OUTPUT_SLOTS);
        return upgraded;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.moomaterials.stall");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new StallMenu(containerId, playerInventory, this);
    }
}
