// Stand-in for Minecraft's AbstractContainerScreen: a centred panel with the menu's slots, labels and item tooltip.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T menu;
    protected final Component playerInventoryTitle;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY;
    @Nullable
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = Component.translatable("container.inventory");
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public T getMenu() { return menu; }

    /** Background, slot items (noting the slot under the mouse), then the labels relative to the panel. */
    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBg(g, partialTick, mouseX, mouseY);
        hoveredSlot = null;
        // Unlike Minecraft, slots are not checked for being active, and the hovered slot gets no
        // highlight.
        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            ItemStack stack = slot.getItem();
            g.renderItem(stack, x, y);
            if (stack.getCount() > 1) {
                String count = String.valueOf(stack.getCount());
                g.drawString(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
            }
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) hoveredSlot = slot;
        }
        g.translate(leftPos, topPos);
        renderLabels(g, mouseX, mouseY);
        g.translate(-leftPos, -topPos);
    }

    protected abstract void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
        g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF404040, false);
    }

    /** The hovered slot's item name, unless a stack is carried. */
    protected void renderTooltip(GuiGraphics g, int mouseX, int mouseY) {
        // This stub shows only the hover name; Minecraft shows the stack's full tooltip lines.
        if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
            g.renderTooltip(font, hoveredSlot.getItem().getHoverName(), mouseX, mouseY);
        }
    }
}
