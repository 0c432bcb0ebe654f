// Stand-in for Minecraft's Blocks: air, a solid block and a block with no collision.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().air()));
    /**
     * Stone here has zero hardness and resistance, unlike Minecraft's stone.
     */
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    public static final Block SHORT_GRASS = register("short_grass", new Block(BlockBehaviour.Properties.of().noCollission()));

    private Blocks() {}

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
