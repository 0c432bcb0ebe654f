// Stand-in for Minecraft's Attributes: the ones a cow's attribute entry sets.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final String MAX_HEALTH = "max_health";
    public static final String MOVEMENT_SPEED = "movement_speed";

    private Attributes() {}
}
