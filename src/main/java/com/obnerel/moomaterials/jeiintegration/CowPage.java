package com.obnerel.moomaterials.jeiintegration;

import com.obnerel.moomaterials.client.screen.BarnPanel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** The drawing the JEI pages share: the panel they sit on, and the glyphs that join them up. */
final class CowPage {

    static final int WIDTH = 150;
    static final int HEIGHT = 36;

    private CowPage() {
    }

    static void background(GuiGraphics g) {
        BarnPanel.background(g, 0, 0, WIDTH, HEIGHT);
    }

    /** Draws a slot whose item sits at ({@code x}, {@code y}). */
    static void slot(GuiGraphics g, int x, int y, int accent) {
        // The frame starts one pixel up and left, so the 16-pixel item sits inside its border.
        BarnPanel.slot(g, x - 1, y - 1, accent);
    }

    /** Draws a right-pointing arrow: a bar with a triangular head. */
    static void arrow(GuiGraphics g, int x, int y) {
        // The bar covers 16 by 3 at rows 7 to 10. The head's columns 11 to 15 narrow from rows 3
        // to 14 down to rows 7 to 10, so the tip meets the end of the bar.
        g.fill(x, y + 7, x + 16, y + 10, BarnPanel.TEXT_MUTED);
        for (int i = 0; i < 5; i++) {
            g.fill(x + 11 + i, y + 3 + i, x + 12 + i, y + 14 - i, BarnPanel.TEXT_MUTED);
        }
    }

    /** Draws a plus sign. */
    static void plus(GuiGraphics g, int x, int y) {
        g.fill(x, y + 6, x + 9, y + 9, BarnPanel.TEXT_MUTED);
        // A 9 by 9 plus: the horizontal bar is rows 6 to 9 and the vertical bar is columns 3 to 6.
        g.fill(x + 3, y + 3, x + 6, y + 12, BarnPanel.TEXT_MUTED);
    }

    static void centred(GuiGraphics g, Component text, int y, int colour) {
        Font font = Minecraft.getInstance().font;
        // Integer centring: text 41 wide starts at x 54. Text wider than the page gets a negative
        // x.
        g.drawString(font, text, (WIDTH - font.width(text)) / 2, y, colour, false);
    }
}
