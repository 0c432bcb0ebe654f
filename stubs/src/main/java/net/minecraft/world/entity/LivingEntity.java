// Stand-in for Minecraft's LivingEntity: health from its attributes, ageing by aiStep, death loot.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

/**
 * Runs only aiStep, whereas Minecraft's tick also runs the base entity tick and other work before
 * it.
 */
public abstract class LivingEntity extends Entity {
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (!DefaultAttributes.hasSupplier(type)) throw new IllegalStateException("No attributes for " + type.getDescriptionId());
        health = getMaxHealth();
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public float getMaxHealth() {
        return (float) DefaultAttributes.getSupplier(getType()).getValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    public boolean isBaby() { return false; }

    @Override
    public void tick() {
        aiStep();
    }

    public void aiStep() {
    }

    /** Dies: the server drops the death loot, then the entity leaves the world. */
    public void die(DamageSource source) {
        if (level() instanceof ServerLevel serverLevel) dropCustomDeathLoot(serverLevel, source, source.attacker() != null);
        discard();
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) health = tag.getFloat("Health");
    }
}
