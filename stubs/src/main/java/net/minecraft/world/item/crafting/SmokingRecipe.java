// Stand-in for Minecraft's SmokingRecipe: a cooking recipe of the smoking kind.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public abstract class SmokingRecipe extends AbstractCookingRecipe {
    public SmokingRecipe(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        super(RecipeType.SMOKING, group, category, ingredient, result, experience, cookingTime);
    }
}
