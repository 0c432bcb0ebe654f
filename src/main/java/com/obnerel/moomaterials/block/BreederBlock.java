/*
 * Block for the breeder machine. It creates a BreederBlockEntity at its position. Through
 * CowMachineBlock's ticker helper, it routes ticks for the breeder block entity type to
 * BreederBlockEntity.tick, which only works on the server.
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

public class BreederBlock extends CowMachineBlock {
    /**
     * simpleCodec rebuilds the block from its properties alone, so the block keeps no other
     * constructor state.
     */
    private static final MapCodec<BreederBlock> CODEC = simpleCodec(BreederBlock::new);

    public BreederBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BreederBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda adapts the static tick to the ticker signature, passing level, position,
        // state and entity through unchanged.
        return ticker(type, ModBlockEntities.BREEDER.get(), (tickLevel, pos, tickState, breeder) ->
                BreederBlockEntity.tick(tickLevel, pos, tickState, breeder));
    }
}
