// Stand-in for Minecraft's client: the font, the open screen and the item colour handlers.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    /** The open screen, or null; MenuScreens.open sets it. */
    @Nullable
    public Screen screen;
    private final ItemColors itemColors = new ItemColors();

    private Minecraft() {}

    public static Minecraft getInstance() { return INSTANCE; }

    public ItemColors getItemColors() { return itemColors; }
}
