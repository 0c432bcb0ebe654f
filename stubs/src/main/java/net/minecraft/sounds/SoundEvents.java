// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent COW_AMBIENT = new SoundEvent("entity.cow.ambient");
    public static final SoundEvent COW_MILK = new SoundEvent("entity.cow.milk");

    private SoundEvents() {}
}
