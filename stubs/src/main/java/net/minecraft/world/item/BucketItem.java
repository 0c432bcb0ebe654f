// Stand-in for Minecraft's BucketItem: the empty, water and lava buckets.
package net.minecraft.world.item;

public class BucketItem extends Item {
    public BucketItem(Properties properties) {
        super(properties);
    }
}
