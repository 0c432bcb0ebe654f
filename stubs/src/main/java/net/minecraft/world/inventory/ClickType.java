// Stand-in for Minecraft's ClickType: the stand-in handles shift-clicks.
package net.minecraft.world.inventory;

public enum ClickType {
    QUICK_MOVE
}
