// Stand-in for Minecraft's Ingredient: the items a recipe accepts.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Ingredient(List<Item> items) {
    public static Ingredient of(Item... items) { return new Ingredient(List.of(items)); }

    public boolean test(ItemStack stack) { return items.contains(stack.getItem()); }
}
