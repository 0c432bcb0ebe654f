// Stand-in for Minecraft's DataComponents: the vanilla components the mod and host use.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    /** Saved as its plain text. */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
            DataComponentType.<Component>builder().persistent(Codec.STRING.xmap(Component::literal, Component::getString)).build());
    /**
     * This component has no codec here, so entity data is not saved with its stack. Vanilla saves
     * it and syncs it to clients.
     */
    public static final DataComponentType<CustomData> ENTITY_DATA = register("entity_data",
            DataComponentType.<CustomData>builder().build());
    /**
     * Codec.INT here also takes negative damage, where vanilla's codec accepts only non-negative
     * values.
     */
    public static final DataComponentType<Integer> DAMAGE = register("damage",
            DataComponentType.<Integer>builder().persistent(Codec.INT).build());

    private DataComponents() {}

    private static <T> DataComponentType<T> register(String name, DataComponentType<T> type) {
        return BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
    }
}
