// Stand-in for Minecraft's ServerLevelAccessor: what spawning code may ask of a server world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor {
    ServerLevel getLevel();

    RandomSource getRandom();

    BlockState getBlockState(BlockPos pos);
}
