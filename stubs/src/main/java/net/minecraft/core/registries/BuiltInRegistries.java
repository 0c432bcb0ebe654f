// Stand-in for Minecraft's BuiltInRegistries: one registry per key, in the order the host fills them.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    /** Registration order: blocks before entity types before items before the rest. */
    public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();
    public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK, () -> Blocks.AIR));
    /**
     * Unknown entity type ids give null here, while vanilla's entity type registry falls back to
     * the pig.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(new Registry<>(Registries.ENTITY_TYPE, null));
    public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM, () -> Items.AIR));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new Registry<>(Registries.BLOCK_ENTITY_TYPE, null));
    public static final Registry<MenuType<?>> MENU = add(new Registry<>(Registries.MENU, null));
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(new Registry<>(Registries.RECIPE_SERIALIZER, null));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new Registry<>(Registries.DATA_COMPONENT_TYPE, null));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new Registry<>(Registries.CREATIVE_MODE_TAB, null));

    static {
        // The vanilla content registers itself when its holder classes load.
        Blocks.AIR.getClass();
        Items.AIR.getClass();
        net.minecraft.core.component.DataComponents.CUSTOM_NAME.getClass();
        EntityType.COW.getClass();
    }

    private BuiltInRegistries() {}

    /**
     * Nothing here ever freezes a registry, so registering after startup still works. Vanilla
     * freezes its built-in registries and then refuses new entries.
     */
    private static <T> Registry<T> add(Registry<T> registry) {
        REGISTRIES.put(registry.key(), registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.get(key);
    }
}
