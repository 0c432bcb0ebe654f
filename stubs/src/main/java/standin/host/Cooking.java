// Stand-in for the server's recipe manager and its furnace, smoker and campfire: recipes from the mods' data files.
package standin.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public final class Cooking {
    private static final List<Recipe<?>> RECIPES = new ArrayList<>();

    private Cooking() {}

    /** What a cooking block gives for an input, and after how many ticks. */
    public record Cooked(ItemStack result, int cookingTime) {}

    /** Reads data/<modid>/recipe/*.json of every loaded mod through the serializer its "type" names. */
    static void load() {
        RECIPES.clear();
        for (String modId : Mods.discover().keySet()) {
            for (Path file : Mods.files("data/" + modId + "/recipe")) {
                try {
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                    if (serializer == null) throw new IllegalStateException("Unknown recipe type in " + file);
                    RECIPES.add(serializer.fromJson(json));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    public static List<Recipe<?>> recipes() { return List.copyOf(RECIPES); }

    /** A furnace, smoker or campfire (by its recipe type) cooking one item; null when no recipe takes it. */
    @Nullable
    public static Cooked cook(RecipeType<?> type, ItemStack input, Level level) {
        SingleRecipeInput in = new SingleRecipeInput(input);
        for (Recipe<?> recipe : RECIPES) {
            if (recipe instanceof AbstractCookingRecipe cooking && cooking.getType() == type && cooking.matches(in, level)) {
                return new Cooked(cooking.assemble(in, level.registryAccess()), cooking.getCookingTime());
            }
        }
        return null;
    }
}
