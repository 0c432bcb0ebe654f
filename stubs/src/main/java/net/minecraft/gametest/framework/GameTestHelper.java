// Stand-in for Minecraft's GameTestHelper: a test's view of its fresh level, positions relative to its origin.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private final List<Object[]> scheduled = new ArrayList<>();
    private long tick;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() { return level; }

    /**
     * This only adds the offset to the origin. Vanilla also turns the position by the test
     * structure's rotation.
     */
    public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative); }

    public void setBlock(BlockPos pos, Block block) { level.setBlock(absolutePos(pos), block.defaultBlockState(), 3); }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> T getBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = level.getBlockEntity(absolutePos(pos));
        if (blockEntity == null) throw new GameTestAssertException("Missing block entity at " + pos);
        return (T) blockEntity;
    }

    public Player makeMockPlayer(GameType gameType) {
        Player player = new Player(level, gameType);
        player.setPos(origin.getX() + 0.5, origin.getY() + 1, origin.getZ() + 0.5);
        return player;
    }

    public void runAfterDelay(long delay, Runnable task) { scheduled.add(new Object[] {tick + delay, task}); }

    public void succeed() { succeeded = true; }

    public boolean hasSucceeded() { return succeeded; }

    /** Host: one tick of the level, then the steps due by now. */
    public void tick() {
        tick++;
        level.tick();
        for (Object[] task : List.copyOf(scheduled)) {
            if ((long) task[0] <= tick) {
                scheduled.remove(task);
                ((Runnable) task[1]).run();
            }
        }
    }
}
