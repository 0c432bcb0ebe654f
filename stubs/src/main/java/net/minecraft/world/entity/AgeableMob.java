// Stand-in for Minecraft's AgeableMob: a negative age is a baby, which grows up a tick at a time.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    public static final int BABY_START_AGE = -24000;

    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent);

    public int getAge() { return age; }

    public void setAge(int age) { this.age = age; }

    @Override
    public boolean isBaby() { return age < 0; }

    @Override
    public void aiStep() {
        super.aiStep();
        // Ages even a dead mob; Minecraft only counts the age down while the mob is alive.
        if (level().isClientSide) return;
        if (age < 0) setAge(age + 1);
        else if (age > 0) setAge(age - 1);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Age", age);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setAge(tag.getInt("Age"));
    }
}
