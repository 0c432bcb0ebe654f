/*
 * Describes a JEI recipe category whose recipes are the cow variants themselves. setRecipe lays
 * out a cow spawn egg as catalyst, the variant's drop as input and the matching cow item as
 * output, and draw paints frames, an arrow and a caption behind those same slots. Both methods
 * read the shared position constants, so a slot moves in both places by changing one constant.
 */
package com.obnerel.moomaterials.jeiintegration;

import com.obnerel.moomaterials.client.screen.BarnPanel;
import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.item.CowItem;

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

/** Shows each starter cow's recipe: spawn egg + raw material → cow. */
public class StarterCategory implements IRecipeCategory<CowVariant> {

    /**
     * JEI matches this category to its recipes through this type, whose id is
     * moomaterials:starter.
     */
    public static final RecipeType<CowVariant> TYPE =
            RecipeType.create("moomaterials", "starter", CowVariant.class);

    /**
     * The slots sit in one row at y 8: the egg at x 20, the feed at 46 and the cow at 112, which
     * leaves room for the arrow drawn at x 72.
     */
    private static final int EGG_X = 20;
    private static final int FEED_X = 46;
    private static final int COW_X = 112;
    private static final int SLOT_Y = 8;

    private final IDrawable icon;

    public StarterCategory(IGuiHelper helper) {
        // Built once and returned by every getIcon call, so a wheat item stands for the category.
        this.icon = helper.createDrawableItemLike(Items.WHEAT);
    }

    @Override
    public RecipeType<CowVariant> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.moomaterials.starter");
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
    public ResourceLocation getRegistryName(CowVariant variant) {
        // Each variant gets its own id under starter/; a variant with id gold becomes
        // moomaterials:starter/gold, so variant ids must be unique and valid as resource path
        // text.
        return ResourceLocation.fromNamespaceAndPath("moomaterials",
                "starter/" + variant.id());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CowVariant variant, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.CATALYST, EGG_X, SLOT_Y)
               .addItemStack(new ItemStack(Items.COW_SPAWN_EGG));
        builder.addSlot(RecipeIngredientRole.INPUT, FEED_X, SLOT_Y)
               .addItemStack(new ItemStack(variant.drop().get()));
        builder.addSlot(RecipeIngredientRole.OUTPUT, COW_X, SLOT_Y)
               .addItemStack(CowItem.of(variant));
    }

    @Override
    public void draw(CowVariant variant, IRecipeSlotsView slots, GuiGraphics g, double mx, double my) {
        CowPage.background(g);
        CowPage.slot(g, EGG_X, SLOT_Y, BarnPanel.MILK);
        CowPage.slot(g, FEED_X, SLOT_Y, BarnPanel.GRAIN);
        CowPage.slot(g, COW_X, SLOT_Y, BarnPanel.STRAW);
        CowPage.arrow(g, 72, SLOT_Y);
        // The caption is centred across the page at y 29, below the slot row that starts at y 8.
        CowPage.centred(g, Component.translatable("jei.moomaterials.feed_cow"), 29, BarnPanel.TEXT);
    }
}
