// Stand-in for Minecraft's ContainerLevelAccess: the world position a menu belongs to, if any.
package net.minecraft.world.inventory;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * This lacks Minecraft's Optional-returning evaluate and its execute.
 */
public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {
        @Override
        public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T otherwise) { return otherwise; }
    };

    <T> T evaluate(BiFunction<Level, BlockPos, T> function, T otherwise);

    static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T otherwise) { return function.apply(level, pos); }
        };
    }
}
