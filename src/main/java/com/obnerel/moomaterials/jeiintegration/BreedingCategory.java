/*
 * Lays out one JEI page per breeding crossing. setRecipe places the two parent cow items and the
 * calf as slots, with two wheat as the catalyst. draw paints the shared CowPage panel behind them,
 * with matching slot frames, a plus between the parents, an arrow to the calf and the crossing's
 * chance below. The x constants serve both methods, and the wheat slot's 73 is written out in
 * both, so a move must change each place.
 */
package com.obnerel.moomaterials.jeiintegration;

import com.obnerel.moomaterials.client.screen.BarnPanel;
import com.obnerel.moomaterials.cow.CowVariants;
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

/**
 * The breeder's recipes: two parents, fed wheat, and the calf, with the chance of getting it.
 */
public class BreedingCategory implements IRecipeCategory<CowVariants.Crossing> {

    /**
     * The plugin adds crossings under this type and links the breeder to it as catalyst.
     */
    public static final RecipeType<CowVariants.Crossing> TYPE =
            RecipeType.create("moomaterials", "breeding", CowVariants.Crossing.class);

    /**
     * Item positions; CowPage.slot draws each frame one pixel up and left of them.
     */
    private static final int PARENT_A_X = 12;
    private static final int PARENT_B_X = 47;
    private static final int CALF_X = 112;
    private static final int SLOT_Y = 8;

    private final IDrawable icon;

    public BreedingCategory(IGuiHelper helper) {
        this.icon = helper.createDrawableItemLike(ModItems.BREEDER.get());
    }

    @Override
    public RecipeType<CowVariants.Crossing> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.moomaterials.breeding");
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
    public ResourceLocation getRegistryName(CowVariants.Crossing crossing) {
        // Named by the calf's id, for example moomaterials:breeding/ followed by that id.
        return ResourceLocation.fromNamespaceAndPath("moomaterials", "breeding/" + crossing.calf().id());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CowVariants.Crossing crossing, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, PARENT_A_X, SLOT_Y)
                .addItemStack(CowItem.of(crossing.a()));
        builder.addSlot(RecipeIngredientRole.INPUT, PARENT_B_X, SLOT_Y)
                .addItemStack(CowItem.of(crossing.b()));
        builder.addSlot(RecipeIngredientRole.CATALYST, 73, SLOT_Y).addItemStack(new ItemStack(Items.WHEAT, 2));
        builder.addSlot(RecipeIngredientRole.OUTPUT, CALF_X, SLOT_Y)
                .addItemStack(CowItem.of(crossing.calf()));
    }

    @Override
    public void draw(CowVariants.Crossing crossing, IRecipeSlotsView slots, GuiGraphics g,
                     double mouseX, double mouseY) {
        // The background is drawn first so the frames and glyphs land on top of it.
        CowPage.background(g);
        CowPage.slot(g, PARENT_A_X, SLOT_Y, BarnPanel.STRAW);
        CowPage.slot(g, PARENT_B_X, SLOT_Y, BarnPanel.STRAW);
        CowPage.slot(g, 73, SLOT_Y, BarnPanel.GRAIN);
        CowPage.slot(g, CALF_X, SLOT_Y, BarnPanel.MILK);
        // The plus at 33 sits between the parents at 12 and 47, and the arrow at 94 between the
        // wheat at 73 and the calf at 112.
        CowPage.plus(g, 33, SLOT_Y);
        CowPage.arrow(g, 94, SLOT_Y);
        // The chance line is centred across the page, 21 pixels below the slot row.
        CowPage.centred(g, Component.translatable("jei.moomaterials.chance", crossing.chance()),
                SLOT_Y + 21, BarnPanel.TEXT);
    }
}
