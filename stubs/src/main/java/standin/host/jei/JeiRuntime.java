// Stand-in host's JEI runtime: loads the @JeiPlugin classes with recording registrations, lays out and draws pages.
package standin.host.jei;

import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.*;
import mezz.jei.api.ingredients.subtypes.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.*;
import standin.host.Mods;

public final class JeiRuntime {
    /** The icon IGuiHelper.createDrawableItemLike makes. */
    public record ItemIcon(ItemStack stack) implements IDrawable {}
    /** One laid-out slot; stacks in the order setRecipe added them. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) {}
    /** A laid-out and drawn page: its slots and the painted graphics (category width x height). */
    public record Page(List<Slot> slots, GuiGraphics graphics) {}

    private static JeiRuntime last;
    private final List<IModPlugin> plugins = new ArrayList<>();
    private final Map<Item, ISubtypeInterpreter<ItemStack>> subtypes = new HashMap<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new HashMap<>();

    public static JeiRuntime start() {
        JeiRuntime rt = new JeiRuntime();
        rt.plugins.addAll(Mods.instances(JeiPlugin.class, IModPlugin.class));
        IGuiHelper gui = item -> new ItemIcon(new ItemStack(item));
        IJeiHelpers helpers = () -> gui;
        for (IModPlugin p : rt.plugins) p.registerItemSubtypes(rt.subtypes::put);
        for (IModPlugin p : rt.plugins) p.registerCategories(new IRecipeCategoryRegistration() {
            public IJeiHelpers getJeiHelpers() { return helpers; }
            public void addRecipeCategories(IRecipeCategory<?>... cats) {
                for (IRecipeCategory<?> c : cats)
                    if (rt.categories.putIfAbsent(c.getRecipeType(), c) != null)
                        throw new IllegalStateException("Duplicate recipe category " + c.getRecipeType());
            }
        });
        for (IModPlugin p : rt.plugins) p.registerRecipes(new IRecipeRegistration() {
            public <T> void addRecipes(RecipeType<T> type, List<T> list) {
                rt.recipes.computeIfAbsent(type, k -> new ArrayList<>()).addAll(list);
            }
        });
        for (IModPlugin p : rt.plugins) p.registerRecipeCatalysts((item, types) -> {
            for (RecipeType<?> t : types) rt.catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(new ItemStack(item));
        });
        return last = rt;
    }

    public static JeiRuntime get() { return last; }

    public List<IModPlugin> plugins() { return List.copyOf(plugins); }

    public List<IRecipeCategory<?>> categories() { return List.copyOf(categories.values()); }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> category(RecipeType<T> type) {
        IRecipeCategory<T> c = (IRecipeCategory<T>) categories.get(type);
        if (c == null) throw new IllegalArgumentException("No category for " + type);
        return c;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) { return (List<T>) List.copyOf(recipes.getOrDefault(type, List.of())); }

    public List<ItemStack> catalysts(RecipeType<?> type) { return List.copyOf(catalysts.getOrDefault(type, List.of())); }

    /** The stack's subtype data (as for the ingredient list), or null when its item has no interpreter. */
    public Object subtype(ItemStack stack) {
        ISubtypeInterpreter<ItemStack> i = subtypes.get(stack.getItem());
        return i == null ? null : i.getSubtypeData(stack, UidContext.Ingredient);
    }

    /** setRecipe, then draw (mouse outside the page), then each slot's first stack painted on top. */
    public <T> Page page(RecipeType<T> type, T recipe) {
        IRecipeCategory<T> cat = category(type);
        List<Slot> slots = new ArrayList<>();
        cat.setRecipe((role, x, y) -> {
            Slot s = new Slot(role, x, y, new ArrayList<>());
            slots.add(s);
            return new IRecipeSlotBuilder() {
                public IRecipeSlotBuilder addItemStack(ItemStack stack) { s.stacks().add(stack); return this; }
            };
        }, recipe, new IFocusGroup() {});
        GuiGraphics g = new GuiGraphics(cat.getWidth(), cat.getHeight());
        // The mouse is placed at -1, -1, outside the page, while JEI passes the real mouse
        // position relative to the recipe.
        cat.draw(recipe, new IRecipeSlotsView() {}, g, -1, -1);
        // Only the first stack of each slot is painted, while JEI cycles through a slot's stacks
        // over time.
        for (Slot s : slots) if (!s.stacks().isEmpty()) g.renderItem(s.stacks().get(0), s.x(), s.y());
        return new Page(slots.stream().map(s -> new Slot(s.role(), s.x(), s.y(), List.copyOf(s.stacks()))).toList(), g);
    }
}
