// Stand-in for Minecraft's particle types: particles do nothing here.
package net.minecraft.core.particles;

public class ParticleOptions {
}
