// Stand-in for Minecraft's RecipeType: the furnace, smoker and campfire kinds.
package net.minecraft.world.item.crafting;

public record RecipeType<T extends Recipe<?>>(String name) {
    public static final RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>("smelting");
    public static final RecipeType<SmokingRecipe> SMOKING = new RecipeType<>("smoking");
    public static final RecipeType<CampfireCookingRecipe> CAMPFIRE_COOKING = new RecipeType<>("campfire_cooking");
}
