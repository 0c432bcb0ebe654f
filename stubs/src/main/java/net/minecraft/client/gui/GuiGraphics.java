// Stand-in for Minecraft's GuiGraphics: paints fills, plain text and item squares onto an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;
    private int dx;
    private int dy;

    /** Host: a blank (transparent) canvas of this size. */
    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    public BufferedImage image() { return image; }

    public void save(Path png) {
        try {
            if (png.getParent() != null) Files.createDirectories(png.getParent());
            ImageIO.write(image, "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Host: moves the origin of everything drawn afterwards (the screen uses it for its labels). */
    public void translate(int x, int y) {
        dx += x;
        dy += y;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) { fill(x1, y1, x2, y2, 0, color); }

    /** z is ignored: later draws land on top. Translucent colours blend over what is there. */
    public void fill(int x1, int y1, int x2, int y2, int z, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2) + dx, Math.min(y1, y2) + dy, Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    /** Returns the x after the text. A colour with no alpha is drawn opaque. */
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) glyphs(text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        glyphs(text, x, y, color);
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    /** Each character is a 5x7 cell pattern taken from its code, so different text looks different. */
    private void glyphs(String text, int x, int y, int color) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) continue;
            long bits = (c * 0x9E3779B97F4A7C15L) ^ (c * 0x2545F4914F6CDD1DL >>> 17) | 1L << (c % 35);
            for (int cell = 0; cell < 35; cell++) {
                if ((bits >>> cell & 1) != 0) {
                    int cx = x + 6 * i + cell % 5;
                    int cy = y + cell / 5;
                    fill(cx, cy, cx + 1, cy + 1, color);
                }
            }
        }
    }

    /** A 16x16 square in the item's layer-0 tint, else a colour from its id. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        int tint = Minecraft.getInstance().getItemColors().getColor(stack, 0);
        int color = tint != -1 ? tint : stack.getItem().toString().hashCode();
        fill(x, y, x + 16, y + 16, color | 0xFF000000);
    }

    /** A dark box with a border, right of and above the mouse, with the text in white. */
    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        int w = font.width(text);
        int x = mouseX + 12;
        int y = mouseY - 12;
        if (x + w + 4 > image.getWidth() - dx) x = Math.max(4, mouseX - 16 - w);
        if (y < 4) y = 4;
        fill(x - 4, y - 4, x + w + 4, y + font.lineHeight + 3, 0xF0100010);
        fill(x - 3, y - 3, x + w + 3, y - 2, 0x505000FF);
        fill(x - 3, y + font.lineHeight + 1, x + w + 3, y + font.lineHeight + 2, 0x505000FF);
        drawString(font, text, x, y, 0xFFFFFFFF, true);
    }
}
