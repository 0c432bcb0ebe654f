// Stand-in for Minecraft's Screen: a titled GUI of a given size, laid out by init and drawn by render.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Font font = Minecraft.getInstance().font;
    public int width;
    public int height;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    /** Sizes the screen to the (scaled) window, then lays it out. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}
