// Stand-in for Minecraft's Entity: position, synced data, names, saving and removal.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getBbHeight() { return type.getHeight(); }

    public boolean hasCustomName() { return customName != null; }

    @Nullable
    public Component getCustomName() { return customName; }

    public void setCustomName(@Nullable Component name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    protected Component getTypeName() { return Component.translatable(type.getDescriptionId()); }

    public Component getName() { return customName != null ? customName : getTypeName(); }

    public Component getDisplayName() { return getName(); }

    public void tick() {
    }

    /**
     * Plays nothing here; Minecraft plays the sound at the entity unless it is silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        // No client check here; Minecraft also returns null without spawning on the client, and
        // sets a pickup delay.
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    /**
     * Only sets the flag; Minecraft also takes the entity out of its level.
     */
    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Saves the name as plain text; Minecraft stores it as a serialized component and also
        // saves position, rotation, UUID and more.
        if (customName != null) tag.putString("CustomName", customName.getString());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        if (tag.contains("CustomName")) customName = Component.literal(tag.getString("CustomName"));
        readAdditionalSaveData(tag);
    }
}
