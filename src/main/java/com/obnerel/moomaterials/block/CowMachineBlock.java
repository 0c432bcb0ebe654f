package com.obnerel.moomaterials.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The block shared by the stall, breeder and nursery: it faces the player who placed it, opens
 * its machine's menu on use, and spills the machine's contents when it is removed.
 */
public abstract class CowMachineBlock extends HorizontalDirectionalBlock implements EntityBlock {

    protected CowMachineBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front turns toward the player, who looks the other way.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // The client menu finds the machine by the position written here.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof CowMachineBlockEntity machine) {
            player.openMenu(machine, buf -> buf.writeBlockPos(pos));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a change of block spills; turning the same machine keeps its contents.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof CowMachineBlockEntity machine) {
            machine.dropContents(level, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    /** The ticker when the asked type is the machine's own, else none. */
    @Nullable
    @SuppressWarnings("unchecked")
    protected static <T extends BlockEntity, E extends BlockEntity> BlockEntityTicker<T> ticker(
            BlockEntityType<T> asked, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) {
        return asked == expected ? (BlockEntityTicker<T>) ticker : null;
    }
}
