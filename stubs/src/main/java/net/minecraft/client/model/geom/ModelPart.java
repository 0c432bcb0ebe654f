// Stand-in for Minecraft's ModelPart: a baked model, known here only by the layer it came from.
package net.minecraft.client.model.geom;

public final class ModelPart {
    private final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) { this.layer = layer; }

    /** Host: the layer this part was baked from. */
    public ModelLayerLocation layer() { return layer; }
}
