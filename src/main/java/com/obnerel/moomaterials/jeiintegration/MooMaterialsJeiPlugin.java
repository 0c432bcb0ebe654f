/*
 * Registers the mod's cow pages with JEI. A subtype interpreter splits cow items by variant. Three
 * categories are created from one gui helper, and each is filled from CowVariants through its
 * TYPE: available crossings for breeding, available variants for milking and the tier-one ones
 * among them for starters. The breeder, stall and cow catcher are then attached as the three
 * categories' catalysts.
 */
package com.obnerel.moomaterials.jeiintegration;

import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.cow.CowVariants;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.registry.ModItems;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The cow pages in JEI: breeding, milking and starter cows. Breeding lists only available
 * crossings, milking every available variant, and starter the tier-one variants.
 */
@JeiPlugin
public class MooMaterialsJeiPlugin implements IModPlugin {

    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("moomaterials", "jei");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registry) {
        // Without this, JEI would treat every cow stack as the same item. Only the variant counts,
        // so stats and custom names don't make new entries, and stacks without data all share the
        // empty key.
        registry.registerSubtypeInterpreter(ModItems.COW.get(), new ISubtypeInterpreter<ItemStack>() {
            @Override
            public Object getSubtypeData(ItemStack stack, UidContext context) {
                CowData data = CowItem.cowOf(stack);
                return data == null ? "" : data.variant();
            }

            @Override
            public String getLegacyStringSubtypeInfo(ItemStack stack, UidContext context) {
                CowData data = CowItem.cowOf(stack);
                // The legacy string uses the same key, so both lookups group stacks alike.
                return data == null ? "" : data.variant();
            }
        });
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registry) {
        IGuiHelper gui = registry.getJeiHelpers().getGuiHelper();
        // The helper is needed for each category's icon.
        registry.addRecipeCategories(
                new BreedingCategory(gui),
                new MilkingCategory(gui),
                new StarterCategory(gui));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registry) {
        // Crossings that are not available never reach JEI.
        List<CowVariants.Crossing> crossings = CowVariants.crossings().stream()
                .filter(CowVariants.Crossing::available)
                .toList();
        registry.addRecipes(BreedingCategory.TYPE, crossings);

        List<CowVariant> available = CowVariants.available();
        registry.addRecipes(MilkingCategory.TYPE, available);
        // Starters are drawn from the already filtered list, so an unavailable tier-one variant is
        // left out.
        registry.addRecipes(StarterCategory.TYPE,
                available.stream().filter(cow -> cow.tier() == 1).toList());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registry) {
        // Each catalyst is paired with its category's TYPE.
        registry.addRecipeCatalyst(ModItems.BREEDER.get(), BreedingCategory.TYPE);
        registry.addRecipeCatalyst(ModItems.STALL.get(), MilkingCategory.TYPE);
        registry.addRecipeCatalyst(ModItems.COW_CATCHER.get(), StarterCategory.TYPE);
    }
}
