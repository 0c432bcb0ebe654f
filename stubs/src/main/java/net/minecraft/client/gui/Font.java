// Stand-in for Minecraft's Font: a plain fixed-width font, 6 pixels a character and 9 a line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return 6 * text.length(); }

    public int width(Component text) { return width(text.getString()); }
}
