// Stand-in for Minecraft's ChatFormatting: the colours the mod styles text with.
package net.minecraft;

public enum ChatFormatting {
    GRAY(0xAAAAAA), GOLD(0xFFAA00), WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) { this.color = color; }

    public Integer getColor() { return color; }
}
