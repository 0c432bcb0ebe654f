// Stand-in for JEI's IRecipeCatalystRegistration: ties items to the recipe types they work.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.level.ItemLike;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(ItemLike item, RecipeType<?>... types);
}
