// Stand-in for Minecraft's SoundEvent: sounds play nothing here.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
