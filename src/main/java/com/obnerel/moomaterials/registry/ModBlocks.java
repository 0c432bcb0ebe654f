/*
 * Registers the three machine blocks, each built from the same wooden properties. Nothing is
 * registered until register attaches the deferred register to the mod event bus.
 */
package com.obnerel.moomaterials.registry;

import com.obnerel.moomaterials.block.BreederBlock;
import com.obnerel.moomaterials.block.NurseryBlock;
import com.obnerel.moomaterials.block.StallBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("moomaterials");

    private static BlockBehaviour.Properties wooden() {
        // Returns a fresh Properties on each call, so every block gets its own instance. The
        // single strength value of 2.0 sets both hardness and blast resistance.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(2.0f)
                .sound(SoundType.WOOD)
                .ignitedByLava();
    }

    /**
     * The holders are typed as plain Block, so code that needs the specific block class has to
     * cast.
     */
    public static final DeferredBlock<Block> STALL = BLOCKS.register("stall", () -> new StallBlock(wooden()));

    public static final DeferredBlock<Block> BREEDER = BLOCKS.register("breeder", () -> new BreederBlock(wooden()));

    public static final DeferredBlock<Block> NURSERY = BLOCKS.register("nursery", () -> new NurseryBlock(wooden()));

    private ModBlocks() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
