package com.obnerel.moomaterials.client;

import com.obnerel.moomaterials.cow.ResourceCow;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a resource cow as a vanilla cow; only the texture changes, one per variant, so every
 * variant shares the vanilla model and shadow.
 */
public class ResourceCowRenderer extends MobRenderer<ResourceCow, CowModel<ResourceCow>> {

    public ResourceCowRenderer(EntityRendererProvider.Context context) {
        super(context, new CowModel<>(context.bakeLayer(ModelLayers.COW)), 0.7F);
    }

    @Override
    public ResourceLocation getTextureLocation(ResourceCow cow) {
        return cow.variant().texture();
    }
}
