/*
 * Draws the milking stall screen. It shows the barn board, slot wells tinted by role, a feed
 * meter, and one milk progress bar for the cow slot. When the bucket slot is empty, a dimmed
 * bucket icon appears there, and hovering it with an empty cursor adds a hint tooltip. The label
 * pass may print one status line from the stall's status code. Everything is read through the menu
 * each frame.
 */
package com.obnerel.moomaterials.client.screen;

import com.obnerel.moomaterials.block.StallBlockEntity;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.menu.StallMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class StallScreen extends AbstractContainerScreen<StallMenu> {

    public StallScreen(StallMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 168;
        this.inventoryLabelY = 75;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        BarnPanel.background(g, leftPos, topPos, imageWidth, imageHeight);

        // The BE slots carry their kind; the player inventory and hotbar stay plain.
        // Slot 0 holds the cow, slot 1 the bucket.
        int machineSlots = StallBlockEntity.INPUT_SLOTS + StallBlockEntity.OUTPUT_SLOTS;
        for (Slot slot : menu.slots) {
            // The tests run in the order feed, bucket, cow. Any remaining machine slot is an
            // output and gets the milk tint, and every player slot past machineSlots gets
            // WOOD_LIGHT.
            int accent = slot.index >= machineSlots
                    ? BarnPanel.WOOD_LIGHT
                    : slot.index == StallBlockEntity.FEED_SLOT ? BarnPanel.GRAIN
                    : slot.index == StallBlockEntity.BUCKET_SLOT ? BarnPanel.TEXT_MUTED
                    : slot.index == StallBlockEntity.COW_SLOT ? BarnPanel.STRAW
                    : BarnPanel.MILK;
            BarnPanel.slot(g, leftPos + slot.x - 1, topPos + slot.y - 1, accent);
        }

        BarnPanel.feed(g, leftPos + StallMenu.FEED_X, topPos + StallMenu.FEED_Y + 19, feedPercent());

        // The bar only counts progress while the cow slot holds an item that cowOf accepts.
        // Otherwise it receives 0 and shows just its frame and well.
        boolean hasCow = CowItem.cowOf(menu.slots.get(StallBlockEntity.COW_SLOT).getItem()) != null;
        // The bar has 76 inner pixels, so a progress value of 25 fills 19 of them.
        BarnPanel.bar(g, leftPos + 30, topPos + 44, 78, 6,
                hasCow ? menu.getStall().progress() : 0, hasCow ? BarnPanel.MILK : BarnPanel.WOOD_DARK);

        // An empty bucket slot shows a dimmed bucket as a hint.
        if (!menu.slots.get(StallBlockEntity.BUCKET_SLOT).hasItem()) {
            int x = leftPos + StallMenu.BUCKET_X;
            int y = topPos + StallMenu.BUCKET_Y;
            // The bucket is drawn straight at the slot's item corner, so it lines up with where a
            // real bucket would appear.
            g.renderItem(new ItemStack(Items.BUCKET), x, y);
            // The ARGB tint is SLOT_BG's colour at alpha 0xB0 (about 69%). The depth argument of
            // 200 lifts it in front of the bucket icon drawn just before, which dims the icon.
            g.fill(x, y, x + 16, y + 16, 200, 0xB03A2A18);
        }
    }

    private int feedPercent() {
        StallBlockEntity stall = menu.getStall();
        // A feedTotal of 0 or less reads as an empty meter and never divides. Otherwise this is
        // the integer percent of feed ticks, for example 45 of 60 gives 75.
        return stall.feedTotal() <= 0 ? 0 : stall.feedTicks() * 100 / stall.feedTotal();
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(font, title, titleLabelX, titleLabelY, BarnPanel.TEXT, true);
        g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY,
                BarnPanel.TEXT_MUTED, true);
        // Only a full output and missing buckets print a line. Any other value shows nothing.
        Component status = switch (menu.getStall().status()) {
            // Codes are compared with the stall's int constants, and each matching case maps to a
            // translation key.
            case StallBlockEntity.STATUS_OUTPUT_FULL ->
                    Component.translatable("gui.moomaterials.stall.output_full");
            case StallBlockEntity.STATUS_NEEDS_BUCKETS ->
                    Component.translatable("gui.moomaterials.stall.needs_buckets");
            default -> null;
        };
        if (status != null) {
            // renderLabels draws in panel-relative coordinates, so (30, 28) is fixed inside the
            // panel.
            g.drawString(font, status, 30, 28, BarnPanel.STRAW, true);
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        renderTooltip(g, mouseX, mouseY);
        // The hint appears only over an empty bucket slot while nothing is carried. This way it
        // never competes with an item tooltip or a held stack.
        if (hoveredSlot != null && hoveredSlot.index == StallBlockEntity.BUCKET_SLOT && !hoveredSlot.hasItem()
                && menu.getCarried().isEmpty()) {
            // An empty hovered slot gets no item tooltip from renderTooltip, so this hint is the
            // only tooltip drawn there.
            g.renderTooltip(font,
                    Component.translatable("gui.moomaterials.stall.bucket_slot"),
                    mouseX, mouseY);
        }
    }
}
