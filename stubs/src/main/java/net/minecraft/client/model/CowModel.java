// Stand-in for Minecraft's CowModel: the vanilla cow model over its baked part.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class CowModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;

    public CowModel(ModelPart root) { this.root = root; }

    /** Host: the part this model was built from. */
    public ModelPart root() { return root; }
}
