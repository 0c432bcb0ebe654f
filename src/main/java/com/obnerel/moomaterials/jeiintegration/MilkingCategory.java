/*
 * Lays out one JEI page per cow variant: the cow item as input, an empty bucket as catalyst and
 * the variant's drop as output. CowRules decides both the output count and the caption. A variant
 * that fills the bucket shows one item and a one-bucket line; any other shows milkYield(1) items
 * and a line giving milkYield(1) and milkYield(10). draw paints the shared CowPage panel with
 * frames under the same x constants setRecipe uses.
 */
package com.obnerel.moomaterials.jeiintegration;

import com.obnerel.moomaterials.client.screen.BarnPanel;
import com.obnerel.moomaterials.cow.CowRules;
import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.registry.ModItems;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** One breed per page: a cow, the bucket it takes to get at it, and the milk that comes of it. */
public class MilkingCategory implements IRecipeCategory<CowVariant> {

    /**
     * The plugin adds variants under this type and links the stall to it as catalyst.
     */
    public static final RecipeType<CowVariant> TYPE =
            RecipeType.create("moomaterials", "milking", CowVariant.class);

    private static final int COW_X = 20;
    private static final int BUCKET_X = 46;
    private static final int DROP_X = 112;
    private static final int SLOT_Y = 8;

    private final IDrawable icon;

    public MilkingCategory(IGuiHelper helper) {
        // The stall item is the page's icon.
        this.icon = helper.createDrawableItemLike(ModItems.STALL.get());
    }

    @Override
    public RecipeType<CowVariant> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.moomaterials.milking");
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return CowPage.WIDTH;
    }

    @Override
    public int getHeight() {
        return CowPage.HEIGHT;
    }

    @Override
    public ResourceLocation getRegistryName(CowVariant cow) {
        // Named by the variant's id, so each variant gets one milking page.
        return ResourceLocation.fromNamespaceAndPath("moomaterials", "milking/" + cow.id());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CowVariant cow, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, COW_X, SLOT_Y).addItemStack(CowItem.of(cow));
        builder.addSlot(RecipeIngredientRole.CATALYST, BUCKET_X, SLOT_Y).addItemStack(new ItemStack(Items.BUCKET));
        builder.addSlot(RecipeIngredientRole.OUTPUT, DROP_X, SLOT_Y)
                .addItemStack(new ItemStack(cow.drop().get(),
                        CowRules.fillsTheBucket(cow) ? 1 : CowRules.milkYield(1)));
    }

    @Override
    public void draw(CowVariant cow, IRecipeSlotsView slots, GuiGraphics g, double mouseX, double mouseY) {
        // The background goes first, then the frames over it.
        CowPage.background(g);
        CowPage.slot(g, COW_X, SLOT_Y, BarnPanel.STRAW);
        CowPage.slot(g, BUCKET_X, SLOT_Y, BarnPanel.MILK);
        CowPage.slot(g, DROP_X, SLOT_Y, BarnPanel.MILK);
        // The arrow at 72 sits between the bucket at 46 and the drop at 112.
        CowPage.arrow(g, 72, SLOT_Y);

        // milkYield is asked for 1 and 10, and both results fill the yield line.
        Component yield = CowRules.fillsTheBucket(cow)
                ? Component.translatable("jei.moomaterials.one_bucket")
                : Component.translatable("jei.moomaterials.yield",
                        CowRules.milkYield(1), CowRules.milkYield(10));
        CowPage.centred(g, yield, SLOT_Y + 21, BarnPanel.TEXT);
    }
}
