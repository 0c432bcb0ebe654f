/*
 * Draws the breeder's machine screen on the shared barn look. The background is the plank board,
 * then a tinted well under every menu slot, then a grain feed meter under the feed slot and a
 * straw progress bar. Slot tints come from comparing each slot's index with the block entity's
 * slot constants. Both meters read the breeder through the menu on every frame. Tooltips are drawn
 * last.
 */
package com.obnerel.moomaterials.client.screen;

import com.obnerel.moomaterials.block.BreederBlockEntity;
import com.obnerel.moomaterials.menu.BreederMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class BreederScreen extends AbstractContainerScreen<BreederMenu> {

    public BreederScreen(BreederMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 172;
        this.inventoryLabelY = 79;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        BarnPanel.background(g, leftPos, topPos, imageWidth, imageHeight);

        // The BE slots carry their kind; the player inventory and hotbar read as
        // plain planks.
        int machineSlots = BreederBlockEntity.INPUT_SLOTS + BreederBlockEntity.OUTPUT_SLOTS;
        for (Slot slot : menu.slots) {
            // The tests run in order, so any index from INPUT_SLOTS up to the machine total takes
            // the milk tint before the feed and wheat checks. Input indices that match neither
            // constant fall back to WOOD_DARK.
            int accent = slot.index >= machineSlots
                    ? BarnPanel.WOOD_LIGHT
                    : slot.index >= BreederBlockEntity.INPUT_SLOTS ? BarnPanel.MILK
                    : slot.index == BreederBlockEntity.FEED_SLOT ? BarnPanel.GRAIN
                    : slot.index == BreederBlockEntity.WHEAT_SLOT ? BarnPanel.STRAW
                    : BarnPanel.WOOD_DARK;
            // A slot's x and y mark the 16×16 item corner, so stepping back one pixel centres the
            // 18×18 well around the item.
            BarnPanel.slot(g, leftPos + slot.x - 1, topPos + slot.y - 1, accent);
        }

        BreederBlockEntity breeder = menu.getBreeder();
        // A feedTotal of 0 or less shows an empty meter and avoids dividing by zero. For example,
        // 30 of 80 ticks gives 37 with integer division, which fills round(16 × 0.37) = 6 of the
        // meter's 16 inner pixels. The +19 places the meter just below the slot well.
        BarnPanel.feed(g, leftPos + BreederMenu.FEED_X, topPos + BreederMenu.FEED_Y + 19,
                breeder.feedTotal() <= 0 ? 0 : breeder.feedTicks() * 100 / breeder.feedTotal());

        // progress() is passed through unchanged, and bar clamps it to 0–100.
        BarnPanel.bar(g, leftPos + BreederMenu.BAR_X, topPos + BreederMenu.BAR_Y, BreederMenu.BAR_WIDTH, 6,
                menu.getBreeder().progress(), BarnPanel.STRAW);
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
        // This is called after super.render so the tooltip sits above the slots and items.
        renderTooltip(g, mouseX, mouseY);
    }
}
