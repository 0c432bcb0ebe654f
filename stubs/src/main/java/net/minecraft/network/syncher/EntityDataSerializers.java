// Stand-in for Minecraft's EntityDataSerializers: the value types the mod syncs.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() { };

    private EntityDataSerializers() {}
}
