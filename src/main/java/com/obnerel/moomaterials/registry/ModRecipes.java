/*
 * Registers cooking recipe serializers for the three CowCooking recipe classes: one for the
 * furnace, one for the smoker and one for the campfire.
 */
package com.obnerel.moomaterials.registry;

import com.obnerel.moomaterials.recipe.CowCooking;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCookingSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipes {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "moomaterials");

    /**
     * These are default cook times in ticks, used when a recipe gives no cooking time. At 20 ticks
     * a second, 200 ticks is 10 seconds; the smoker takes half that and the campfire three times
     * as long.
     */
    private static final int FURNACE_TIME = 200;
    private static final int SMOKER_TIME = 100;
    private static final int CAMPFIRE_TIME = 600;

    /**
     * The constructor reference is how the serializer creates a recipe object once it has decoded
     * one.
     */
    public static final DeferredHolder<RecipeSerializer<?>, SimpleCookingSerializer<CowCooking.Smelting>> COW_SMELTING =
            SERIALIZERS.register("cow_smelting",
                    () -> new SimpleCookingSerializer<>(CowCooking.Smelting::new, FURNACE_TIME));

    public static final DeferredHolder<RecipeSerializer<?>, SimpleCookingSerializer<CowCooking.Smoking>> COW_SMOKING =
            SERIALIZERS.register("cow_smoking",
                    () -> new SimpleCookingSerializer<>(CowCooking.Smoking::new, SMOKER_TIME));

    public static final DeferredHolder<RecipeSerializer<?>, SimpleCookingSerializer<CowCooking.Campfire>> COW_CAMPFIRE =
            SERIALIZERS.register("cow_campfire",
                    () -> new SimpleCookingSerializer<>(CowCooking.Campfire::new, CAMPFIRE_TIME));

    private ModRecipes() {
    }

    public static void register(IEventBus modEventBus) {
        SERIALIZERS.register(modEventBus);
    }
}
