// Stand-in for Minecraft's DamageSource: what killed an entity.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, @Nullable Entity attacker) {
}
