// Stand-in for Minecraft's BlockItem: places its block by the block's getStateForPlacement.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        block.setItem(this);
    }

    public Block getBlock() { return block; }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        // Only air can be replaced here, where Minecraft also places into replaceable blocks such
        // as water and plays a placing sound.
        if (!context.getLevel().getBlockState(place.getClickedPos()).isAir()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(place);
        if (state == null) return InteractionResult.FAIL;
        context.getLevel().setBlock(place.getClickedPos(), state, 3);
        if (context.getPlayer() == null || !context.getPlayer().hasInfiniteMaterials()) context.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
    }
}
