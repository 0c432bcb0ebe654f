// Stand-in for Minecraft's Direction: the six faces, horizontal ones with a yaw.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
    /**
     * UP and DOWN carry -1 here, so toYRot gives them -90. Vanilla masks this index with 3 and
     * gives them 270.
     */
    private final int horizontal;

    Direction(int stepX, int stepY, int stepZ, int horizontal) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.horizontal = horizontal;
    }

    public int getStepX() { return stepX; }

    public int getStepY() { return stepY; }

    public int getStepZ() { return stepZ; }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** South is yaw 0, west 90, north 180, east 270. */
    public float toYRot() { return horizontal * 90; }

    /** The horizontal direction a yaw faces. */
    public static Direction fromYRot(double yaw) {
        int index = Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4);
        return switch (index) {
            case 0 -> SOUTH;
            case 1 -> WEST;
            case 2 -> NORTH;
            default -> EAST;
        };
    }
}
