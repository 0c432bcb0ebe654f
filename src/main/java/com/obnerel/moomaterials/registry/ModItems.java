/*
 * Registers the cow and cow catcher items, a block item for each machine block, and one spawn egg
 * per cow variant. The eggs are created in a static initializer while the class loads, so they are
 * queued in ITEMS before register passes it to the mod bus.
 */
package com.obnerel.moomaterials.registry;

import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.cow.CowVariants;
import com.obnerel.moomaterials.item.CowCatcherItem;
import com.obnerel.moomaterials.item.CowItem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("moomaterials");

    public static final DeferredItem<Item> COW =
            ITEMS.register("cow", () -> new CowItem(new Item.Properties().stacksTo(16)));

    /**
     * Durability is CowCatcherItem.USES, so the catcher breaks after taking that many points of
     * damage.
     */
    public static final DeferredItem<Item> COW_CATCHER =
            ITEMS.register("cow_catcher", () -> new CowCatcherItem(new Item.Properties().durability(CowCatcherItem.USES)));

    public static final DeferredItem<BlockItem> STALL = ITEMS.registerSimpleBlockItem(ModBlocks.STALL);

    public static final DeferredItem<BlockItem> BREEDER = ITEMS.registerSimpleBlockItem(ModBlocks.BREEDER);

    public static final DeferredItem<BlockItem> NURSERY = ITEMS.registerSimpleBlockItem(ModBlocks.NURSERY);

    /** One spawn egg per cow variant, keyed by variant id. */
    public static final Map<String, DeferredItem<Item>> SPAWN_EGGS = new LinkedHashMap<>();

    static {
        // The variant is fixed in the item, as entity data.
        for (CowVariant variant : CowVariants.all()) {
            // The registry name is the variant id plus _cow_spawn_egg; a variant with id gold
            // gives gold_cow_spawn_egg. The map keeps the order of CowVariants.all(), and ids must
            // be unique because register rejects a repeated name. The egg colours come from the
            // variant's hide and spots.
            SPAWN_EGGS.put(variant.id(), ITEMS.register(variant.id() + "_cow_spawn_egg", () -> new DeferredSpawnEggItem(
                    ModEntities.RESOURCE_COW::get,
                    variant.hide(),
                    variant.spots(),
                    new Item.Properties().component(DataComponents.ENTITY_DATA, entityData(variant)))));
        }
    }

    private ModItems() {
    }

    private static CustomData entityData(CowVariant variant) {
        CompoundTag tag = new CompoundTag();
        // The id tag names the entity type that the egg spawns, and the Variant tag holds the
        // variant id.
        tag.putString("id", "moomaterials:resource_cow");
        tag.putString("Variant", variant.id());
        return CustomData.of(tag);
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
