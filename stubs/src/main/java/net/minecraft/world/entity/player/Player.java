// Stand-in for Minecraft's Player: inventory and hands, game mode, messages, menus, and using entities and blocks.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final GameType gameType;
    private boolean shiftKeyDown;
    private int nextContainerId;
    @Nullable
    private Component lastMessage;
    @Nullable
    public AbstractContainerMenu containerMenu;
    /** The client's copy of the open menu, built from the buffer the server wrote. */
    @Nullable
    public AbstractContainerMenu clientMenu;

    public Player(Level level, GameType gameType) {
        super(EntityType.PLAYER, level);
        this.gameType = gameType;
    }

    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack);
        else inventory.offhand = stack;
    }

    public boolean isCreative() { return gameType == GameType.CREATIVE; }

    public boolean hasInfiniteMaterials() { return isCreative(); }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public boolean isSecondaryUseActive() { return shiftKeyDown; }

    /**
     * This only stores the message and ignores actionBar; Minecraft's server player sends it to
     * the client.
     */
    public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; }

    /** Host: the last message shown to this player. */
    @Nullable
    public Component lastClientMessage() { return lastMessage; }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrower) { return spawnAtLocation(stack.split(stack.getCount())); }

    /** Opens a menu: the server's, then the client's from the buffer, then its screen when a client runs. */
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (provider == null) return OptionalInt.empty();
        // Ids here only grow, while Minecraft's server player wraps its counter so ids stay from 1
        // to 100.
        int id = ++nextContainerId;
        AbstractContainerMenu menu = provider.createMenu(id, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = RegistryFriendlyByteBuf.create();
        extraData.accept(buf);
        clientMenu = menu.getType().create(id, inventory, buf);
        MenuScreens.open(clientMenu, inventory, provider.getDisplayName());
        return OptionalInt.of(id);
    }

    /** Using an entity: the game bus may take it first, then the mob, then the held item. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        if (event.isCanceled()) return event.getCancellationResult();
        if (target instanceof Mob mob) return mob.interact(this, hand);
        return target instanceof LivingEntity living ? getItemInHand(hand).interactLivingEntity(this, living, hand) : InteractionResult.PASS;
    }

    /** Using a block: the block unless sneaking with an item, then the held item on it. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = getItemInHand(hand);
        if (!isSecondaryUseActive() || stack.isEmpty()) {
            InteractionResult result = level().getBlockState(hit.getBlockPos()).useWithoutItem(level(), this, hit);
            if (result.consumesAction()) return result;
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(this, hand, hit));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
    }
}
