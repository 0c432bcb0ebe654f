package com.obnerel.moomaterials.cow;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModList;

/**
 * A cow variant's fixed identity: what it yields and how it breeds.
 *
 * @param tier the breeding tier; lucky milkings can strike drops of higher tiers
 * @param drop the item a milking yields; AIR when it is not available
 * @param requiredMod the mod that must be loaded for this variant, or empty
 */
public record CowVariant(String id, int tier, int hide, int spots,
                         Supplier<Item> drop, String requiredMod) {

    /** Whether the required mod is loaded and the drop exists. */
    public boolean available() {
        // An empty requiredMod skips the mod check. The drop is still looked up on every call.
        if (!requiredMod.isEmpty() && !ModList.get().isLoaded(requiredMod)) return false;
        return drop().get() != Items.AIR;
    }

    /** The body texture. */
    public ResourceLocation texture() {
        // One PNG per variant id. For example, id "x" maps to
        // moomaterials:textures/entity/cow/x.png.
        return ResourceLocation.fromNamespaceAndPath("moomaterials",
                "textures/entity/cow/" + id + ".png");
    }

    public String translationKey() {
        // Derived from the id, so a new variant needs lang entries for this key and for the spawn
        // egg key.
        return "entity.moomaterials.resource_cow." + id;
    }

    public String eggTranslationKey() {
        return "item.moomaterials." + id + "_cow_spawn_egg";
    }
}
