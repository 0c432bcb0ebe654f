// Stand-in for Minecraft's ParticleTypes: the particles the mod sends, which draw nothing here.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions();
    public static final ParticleOptions POOF = new ParticleOptions();

    private ParticleTypes() {}
}
