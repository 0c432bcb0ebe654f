// Stand-in for Minecraft's SimpleCookingSerializer: reads group, category, ingredient, result, experience and cookingtime.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final AbstractCookingRecipe.Factory<T> factory;
    private final int defaultCookingTime;

    public SimpleCookingSerializer(AbstractCookingRecipe.Factory<T> factory, int defaultCookingTime) {
        this.factory = factory;
        this.defaultCookingTime = defaultCookingTime;
    }

    @Override
    public T fromJson(JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        // The ingredient is read only from an object's item field. A tag ingredient or an array of
        // alternatives, which the game's serializer accepts, fails here.
        return factory.create(
                json.has("group") ? json.get("group").getAsString() : "",
                json.has("category") ? CookingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)) : CookingBookCategory.MISC,
                Ingredient.of(item(json.getAsJsonObject("ingredient").get("item").getAsString())),
                new ItemStack(item(result.get("id").getAsString()), result.has("count") ? result.get("count").getAsInt() : 1),
                json.has("experience") ? json.get("experience").getAsFloat() : 0,
                json.has("cookingtime") ? json.get("cookingtime").getAsInt() : defaultCookingTime);
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == Items.AIR) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }
}
