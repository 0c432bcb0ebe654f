/*
 * Defines the stall block, a cow machine that places a StallBlockEntity and sends each tick to
 * that entity's static tick method. The block adds no state beyond its properties.
 */
package com.obnerel.moomaterials.block;

import com.mojang.serialization.MapCodec;
import com.obnerel.moomaterials.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class StallBlock extends CowMachineBlock {

    /**
     * simpleCodec rebuilds the block from its Properties alone.
     */
    private static final MapCodec<StallBlock> CODEC = simpleCodec(StallBlock::new);

    public StallBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed stall gets its own block entity, holding the cow, bucket, feed and output
        // slots.
        return new StallBlockEntity(pos, state);
    }

    /**
     * Passes the registered stall entity type together with a lambda that forwards to
     * StallBlockEntity.tick.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Ticking itself returns at once on the client, so all milking runs on the server.
        return ticker(blockEntityType, ModBlockEntities.STALL.get(), (blockLevel, blockPos, blockState, blockEntity) ->
                StallBlockEntity.tick(blockLevel, blockPos, blockState, blockEntity));
    }
}
