/*
 * Runs the breeding cycle on the server each tick. With two grown parents and at least two wheat,
 * progress climbs by workStep() until it reaches a duration that shrinks with the parents' average
 * growth. Then a calf is rolled, held until the output has room, inserted, and the wheat paid.
 * Changing a parent slot resets the cycle. Progress and feed state reach the menu through three
 * ContainerData values, and progress plus any held calf are saved with the block.
 */
package com.obnerel.moomaterials.block;

import com.obnerel.moomaterials.MooMaterials;
import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowRules;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.menu.BreederMenu;
import com.obnerel.moomaterials.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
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

/**
 * Breeds two grown cows into a calf. Each calf costs two wheat and takes a time shortened by the
 * parents' growth; it lands in the output slots. Slots: 0/1 parents, 2 wheat, 3 feed bin, 4-6 calves.
 * The calf draws its rolls from the world's RNG, so a given pairing can yield a different calf
 * each time.
 */
public class BreederBlockEntity extends CowMachineBlockEntity {
    public static final int PARENT_A = 0;
    public static final int PARENT_B = 1;
    public static final int WHEAT_SLOT = 2;
    public static final int WORK_SLOTS = 3;
    /**
     * The feed bin sits right after the working slots, matching CowMachineBlockEntity.feedSlot(),
     * so inputs are slots 0-3 and outputs 4-6.
     */
    public static final int FEED_SLOT = WORK_SLOTS;
    public static final int INPUT_SLOTS = WORK_SLOTS + 1; // two parents, a wheat slot, the feed bin
    public static final int OUTPUT_SLOTS = 3;

    /** Wheat a calf consumes. */
    private static final int FEED_PER_CALF = 2;
    /** Breeding time in progress units, before the parents' growth shortens it. */
    private static final int BREED_TICKS_BASE = 1200;
    /**
     * Progress units cut from the duration per point of average growth above 1; growth 5 gives
     * 1200 - 4*60 = 960.
     */
    private static final int GROWTH_STEP = 60;

    private int progress;
    /**
     * Percent of the cycle, 0-100, sent to the menu so the client never needs the raw progress or
     * the duration.
     */
    private int shownProgress;
    @Nullable
    private CowData pendingCalf;

    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            // Index 0 is the percent, 1 the ticks left of the current meal, and any other index
            // the meal's full size.
            return index == 0
                    ? BreederBlockEntity.this.shownProgress
                    : index == 1 ? feedTicks() : feedTotal();
        }

        @Override
        public void set(int index, int value) {
            // The client's copy of the menu writes synced values back through here.
            if (index == 0) BreederBlockEntity.this.shownProgress = value;
            else if (index == 1) setFeedTicks(value);
            else setFeedTotal(value);
        }

        @Override
        public int getCount() {
            return 3; // progress, feed ticks, feed total
        }
    };

    public BreederBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BREEDER.get(), pos, state, WORK_SLOTS, OUTPUT_SLOTS);
    }

    @Override
    protected boolean isInputValid(int slot, ItemStack stack) {
        return slot == WHEAT_SLOT ? stack.is(Items.WHEAT) : CowItem.cowOf(stack) != null;
    }

    @Override
    protected void onSlotChanged(int slot) {
        // Only the server resets, and only for parent slots; edits to the wheat, feed or output
        // slots keep the cycle going.
        if ((slot == PARENT_A || slot == PARENT_B) && level != null && !level.isClientSide) {
            progress = 0; // new parents, new cycle
            shownProgress = 0;
            pendingCalf = null;
        }
    }

    public ContainerData getDataAccess() {
        return dataAccess;
    }

    public int progress() {
        return shownProgress;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BreederBlockEntity breeder) {
        if (!level.isClientSide) breeder.serverTick();
    }

    private void serverTick() {
        CowData parentA = CowItem.cowOf(getInventory().getStackInSlot(PARENT_A));
        CowData parentB = CowItem.cowOf(getInventory().getStackInSlot(PARENT_B));
        ItemStack feed = getInventory().getStackInSlot(WHEAT_SLOT);
        // A missing or baby parent stops the cycle, and the reset marks the block changed only
        // when something was non-zero, so idle ticks cause no save.
        if (parentA == null || parentB == null || parentA.isBaby() || parentB.isBaby()) {
            if (progress != 0 || shownProgress != 0 || pendingCalf != null) {
                progress = 0;
                shownProgress = 0;
                pendingCalf = null;
                setChanged();
            }
            return;
        }

        int needed = duration(parentA, parentB);
        if (feed.getCount() < FEED_PER_CALF) {
            // Short on wheat, the cycle pauses with its progress kept rather than reset.
            shownProgress = Math.min(100, progress * 100 / needed);
            return; // hungry cows do not breed
        }
        if (progress < needed) {
            // workStep() returns 2 while fed from the feed bin and 1 otherwise, so a 1200-unit
            // cycle takes 600 fed ticks; progress can overshoot needed by one.
            progress += workStep();
            // With needed 960 and progress 480 the bar shows 480*100/960 = 50; min caps any
            // overshoot at 100.
            shownProgress = Math.min(100, progress * 100 / needed);
            setChanged();
            return;
        }

        // Rolled only when no calf is held, so waiting on a full output does not reroll the calf.
        if (pendingCalf == null) {
            pendingCalf = CowRules.breed(parentA, parentB, level.getRandom());
            setChanged();
        }
        ItemStack stack = CowItem.of(pendingCalf);
        // The whole calf stack must fit; otherwise the bar holds at 100 and delivery is retried
        // next tick.
        if (!hasOutputRoom(stack)) {
            shownProgress = 100;
            return;
        }
        insertOutput(stack);
        // Wheat is paid only after the calf is in the output, so a blocked output costs nothing.
        getInventory().extractItem(WHEAT_SLOT, FEED_PER_CALF, false);
        pendingCalf = null;
        progress = 0;
        shownProgress = 0;
        setChanged();
    }

    private int duration(CowData parentA, CowData parentB) {
        if (parentA == null || parentB == null) return BREED_TICKS_BASE;
        // Average growth rounds half up: growths 2 and 3 average 2.5, round to 3, and give 1200 -
        // 2*60 = 1080.
        int generation = Math.round((parentA.growth() + parentB.growth()) / 2f);
        return BREED_TICKS_BASE - (generation - 1) * GROWTH_STEP;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("Progress", progress);
        if (pendingCalf != null) {
            // Encoding goes through CowData.CODEC with registry access; errors are logged, and if
            // no result comes back the tag gets no calf entry.
            CowData.CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), pendingCalf)
                    .resultOrPartial(MooMaterials.LOGGER::error)
                    .ifPresent(written -> tag.put("PendingCalf", written));
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // shownProgress is not stored; the next server tick recomputes it from progress.
        progress = tag.getInt("Progress");
        // Cleared first so a tag without a calf, or one that fails to parse, leaves no calf from
        // earlier state.
        pendingCalf = null;
        if (tag.contains("PendingCalf")) {
            CowData.CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), tag.get("PendingCalf"))
                    .resultOrPartial(MooMaterials.LOGGER::error)
                    .ifPresent(calf -> pendingCalf = calf);
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.moomaterials.breeder");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new BreederMenu(containerId, playerInventory, this);
    }
}
