package com.obnerel.moomaterials.client.screen;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Paints the shared barn look for this mod's machine UIs: the outer board,
 * vertical planks, slot wells and thin meters.
 */
public final class BarnPanel {
    /**
     * ARGB colours. The FF top byte makes each one fully opaque.
     */
    public  static final int WOOD       = 0xFF6B4E31;
    public  static final int WOOD_DARK  = 0xFF4A351F;
    public  static final int WOOD_LIGHT = 0xFF7D5C3B;
    public  static final int SLOT_BG    = 0xFF3A2A18;
    public  static final int OUTLINE    = 0xFF241A0F;
    public  static final int STRAW      = 0xFFD9B24C;
    public  static final int GRAIN      = 0xFFF0D67A;
    public  static final int MILK       = 0xFFEDE6D2;
    public  static final int TEXT       = 0xFFF2E7D5;
    public  static final int TEXT_MUTED = 0xFFC2AC8C;

    private BarnPanel() {}

    /** The outer board: a plank wall inside a dark 3-pixel frame. */
    public static void background(GuiGraphics graphics, int left, int top, int width, int height) {
        graphics.fill(left, top, left + width, top + height, WOOD);
        // Dark grooves fall at x = 8, 24, 40… and light seams at 16, 32, 48…, so the two alternate
        // every 8 pixels.
        int plank = 8;
        while (plank < width) {
            graphics.fill(left + plank, top, left + plank + 1, top + height, WOOD_DARK);
            plank += 16;
        }
        int seam = 16;
        while (seam < width) {
            graphics.fill(left + seam, top, left + seam + 1, top + height, WOOD_LIGHT);
            seam += 16;
        }
        // The frame is drawn after the planks so it covers any groove that lands in the outer 3
        // pixels.
        graphics.fill(left, top, left + width, top + 3, WOOD_DARK);
        graphics.fill(left, top + height - 3, left + width, top + height, WOOD_DARK);
        graphics.fill(left, top, left + 3, top + height, WOOD_DARK);
        graphics.fill(left + width - 3, top, left + width, top + height, WOOD_DARK);
    }

    /**
     * An 18×18 slot whose inner corner carries its slot-kind colour so machines read
     * at a glance.
     */
    public static void slot(GuiGraphics graphics, int x, int y, int accent) {
        // Drawn one pixel outside the 16×16 item area, so callers pass slot.x - 1 and slot.y - 1.
        graphics.fill(x, y, x + 18, y + 18, OUTLINE);
        graphics.fill(x + 1, y + 1, x + 17, y + 17, SLOT_BG);
        // The accent is an L of two 3-pixel strokes in the top-left inner corner.
        graphics.fill(x + 1, y + 1, x + 4, y + 2, accent);
        graphics.fill(x + 1, y + 1, x + 2, y + 4, accent);
    }

    /** The feed meter is always grain-gold. */
    public static void feed(GuiGraphics graphics, int x, int y, int percent) {
        bar(graphics, x, y, 18, 4, percent, GRAIN);
    }

    /** A framed horizontal meter, filled left→right. */
    public static void bar(GuiGraphics graphics, int x, int y, int width, int height, int percent,
            int fill) {
        graphics.fill(x, y, x + width, y + height, OUTLINE);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, SLOT_BG);
        // Percent is clamped to 0–100, then scaled across the inner width. For example, width 78
        // at 50% fills round(76 × 0.5) = 38 pixels.
        int filled = Math.round((width - 2) * Math.max(0, Math.min(100, percent)) / 100f);
        // A zero-width fill is skipped, leaving only the dark well.
        if (filled > 0) {
            graphics.fill(x + 1, y + 1, x + 1 + filled, y + height - 1, fill);
        }
    }
}
