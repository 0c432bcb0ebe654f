/*
 * Draws the nursery screen: the barn board, a tinted well per menu slot, a feed meter and one
 * progress bar for each calf row. Each bar reads the calf slot in the same position and the
 * nursery's progress for that index. A row only shows progress while its slot holds something that
 * CowItem.cowOf recognises as a cow. All values are read fresh each frame through the menu.
 */
package com.obnerel.moomaterials.client.screen;

import com.obnerel.moomaterials.block.NurseryBlockEntity;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.menu.NurseryMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class NurseryScreen extends AbstractContainerScreen<NurseryMenu> {

    public NurseryScreen(NurseryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 184;
        this.inventoryLabelY = 91;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        BarnPanel.background(g, leftPos, topPos, imageWidth, imageHeight);

        // The BE slots carry their kind; the player inventory and hotbar stay plain.
        int machineSlots = NurseryBlockEntity.INPUT_SLOTS + NurseryBlockEntity.OUTPUT_SLOTS;
        for (Slot slot : menu.slots) {
            // The feed slot is tested before the calf range, so it keeps the grain tint even when
            // its index is below CALF_SLOTS. Machine slots that are neither feed nor calf are the
            // outputs and get the milk tint.
            int accent = slot.index >= machineSlots
                    ? BarnPanel.WOOD_LIGHT
                    : slot.index == NurseryBlockEntity.FEED_SLOT ? BarnPanel.GRAIN
                    : slot.index < NurseryBlockEntity.CALF_SLOTS ? BarnPanel.STRAW
                    : BarnPanel.MILK;
            BarnPanel.slot(g, leftPos + slot.x - 1, topPos + slot.y - 1, accent);
        }

        NurseryBlockEntity be = menu.getNursery();

        BarnPanel.feed(g, leftPos + NurseryMenu.FEED_X, topPos + NurseryMenu.FEED_Y + 19,
                be.feedTotal() <= 0 ? 0 : be.feedTicks() * 100 / be.feedTotal());

        // One progress bar per row; empty rows stay dark.
        for (int i = 0; i < NurseryBlockEntity.CALF_SLOTS; i++) {
            // The first CALF_SLOTS entries of menu.slots are taken as the calf rows. The same i
            // picks both the slot and be.progress(i).
            Slot slot = menu.slots.get(i);
            boolean busy = CowItem.cowOf(slot.getItem()) != null;
            // Rows are 18 pixels apart, and each bar sits 6 pixels below its row top, so row 2 is
            // drawn at CALF_TOP + 42. The inner width is 72, so 50% fills 36 pixels. An empty row
            // passes 0, so only the frame and well are drawn.
            BarnPanel.bar(g, leftPos + 30, topPos + NurseryMenu.CALF_TOP + i * 18 + 6, 74, 6,
                    busy ? be.progress(i) : 0, busy ? BarnPanel.STRAW : BarnPanel.WOOD_DARK);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(font, title, titleLabelX, titleLabelY, BarnPanel.TEXT, true);
        g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY,
                BarnPanel.TEXT_MUTED, true);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        renderTooltip(g, mouseX, mouseY);
    }
}
