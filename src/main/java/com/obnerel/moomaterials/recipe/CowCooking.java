package com.obnerel.moomaterials.recipe;

import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowRules;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.registry.ModRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmokingRecipe;

/**
 * Cooking a cow item in a furnace, a smoker or on a campfire. The result is repeated as many
 * times as the cow in the input yields beef, so a calf gives one and a high-gain cow more.
 */
public final class CowCooking {

    private CowCooking() {
    }

    /** The recipe's result, once per beef the cooked cow yields. */
    static ItemStack beef(SingleRecipeInput input, ItemStack result) {
        CowData cow = CowItem.cowOf(input.item());
        ItemStack out = result.copy();
        // A cow item without data still cooks, as the result the recipe names.
        if (cow != null) {
            out.setCount(result.getCount() * CowRules.beefYield(cow));
        }
        return out;
    }

    public static class Smelting extends SmeltingRecipe {
        public Smelting(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
                        float experience, int cookingTime) {
            super(group, category, ingredient, result, experience, cookingTime);
        }

        @Override
        public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
            return beef(input, result);
        }

        @Override
        public RecipeSerializer<?> getSerializer() {
            return ModRecipes.COW_SMELTING.get();
        }
    }

    public static class Smoking extends SmokingRecipe {
        public Smoking(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
                       float experience, int cookingTime) {
            super(group, category, ingredient, result, experience, cookingTime);
        }

        @Override
        public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
            return beef(input, result);
        }

        @Override
        public RecipeSerializer<?> getSerializer() {
            return ModRecipes.COW_SMOKING.get();
        }
    }

    public static class Campfire extends CampfireCookingRecipe {
        public Campfire(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
                        float experience, int cookingTime) {
            super(group, category, ingredient, result, experience, cookingTime);
        }

        @Override
        public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
            return beef(input, result);
        }

        @Override
        public RecipeSerializer<?> getSerializer() {
            return ModRecipes.COW_CAMPFIRE.get();
        }
    }
}
