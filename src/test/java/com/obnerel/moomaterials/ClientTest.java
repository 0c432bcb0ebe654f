/*
 * Drives the client side against a live level: it places a machine at the origin, opens its screen
 * by using the block with an empty hand, renders that screen into an image and counts pixels of
 * given colours. The same pixel checks cover item colours, the config screen, the machine panels'
 * bars and meters, the stall's status line and bucket hint, JEI recipe pages and catalysts, Jade
 * tooltips and the cow renderer's textures. Every screen check starts from place, which leaves the
 * machine half fed.
 */
package com.obnerel.moomaterials;

import static com.obnerel.moomaterials.client.screen.BarnPanel.*;
import static com.obnerel.moomaterials.cow.CowVariants.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obnerel.moomaterials.block.*;
import com.obnerel.moomaterials.client.screen.*;
import com.obnerel.moomaterials.cow.*;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.jeiintegration.*;
import com.obnerel.moomaterials.registry.*;
import java.awt.image.BufferedImage;
import java.util.List;
import mezz.jei.api.recipe.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;
import standin.host.jade.JadeRuntime;
import standin.host.jei.JeiRuntime;

class ClientTest extends HostTest {
    static final int L = 125; // leftPos
    final Minecraft mc = Minecraft.getInstance();
    final JeiRuntime jei = JeiRuntime.get();

    <T extends CowMachineBlockEntity> T place(Block block) { // fed 300 of 600 ticks
        // Flag 3 notifies neighbours and sends the change to clients, and it creates the block
        // entity that the next line reads back.
        level.setBlock(BlockPos.ZERO, block.defaultBlockState(), 3);
        T be = (T) level.getBlockEntity(BlockPos.ZERO);
        // Half fed, so a 16 px feed meter should show 16 of its 32 interior pixels.
        be.setFeedTicks(300); be.setFeedTotal(600);
        return be;
    }

    BufferedImage show(int mx, int my) {
        // An empty-handed use of the block's top face goes through the block's useWithoutItem,
        // which opens the machine's menu and sets mc.screen.
        player(GameType.SURVIVAL, ItemStack.EMPTY).useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(BlockPos.ZERO, Direction.UP));
        var g = new GuiGraphics(427, 240);
        mc.screen.render(g, mx, my, 0f);
        return g.image();
    }

    static int count(BufferedImage img, int colour, int x0, int y0, int w, int h) {
        int n = 0;
        // Only exact colour matches count, so blended or shaded pixels are ignored.
        for (int x = x0; x < x0 + w; x++) for (int y = y0; y < y0 + h; y++) n += img.getRGB(x, y) == colour ? 1 : 0;
        return n;
    }

    // planks; accent a at (ax, ay); bar at b: `fill` px of `colour`; feed meter at f
    void panel(int top, int a, int ax, int ay, int bx, int by, int w, int fill, int colour, int fx, int fy) {
        var img = show(0, 0);
        assertEquals(WOOD, img.getRGB(L + 4, top + 4));
        assertEquals(a, img.getRGB(L + ax, top + ay));
        // The bar's 1 px border is skipped, leaving a w - 2 by 4 interior; each filled column adds
        // 4 pixels, so 36 columns give 144.
        assertEquals(fill * 4, count(img, colour, L + bx + 1, top + by + 1, w - 2, 4));
        // the stall's and breeder's "Inventory" labels are drawn over their meters, so only the nursery's is read
        if (fx >= 0) assertEquals(16, count(img, GRAIN, L + fx + 1, top + fy + 1, 16, 2), "feed meter");
    }

    @Test
    void j2_clientRegistrations() {
        // Layers 0 and 1 carry the variant's two colours and layer 2 stays untinted as -1; a cow
        // item with no data gets its own pair of colours.
        var c = mc.getItemColors();
        ItemStack iron = CowItem.of(IRON), none = new ItemStack(ModItems.COW.get());
        assertEquals(List.of(0xFFB9B2A6, 0xFFE6DFD2, -1, 0xFF101014, 0xFF2C2C36), List.of(c.getColor(iron, 0),
                c.getColor(iron, 1), c.getColor(iron, 2), c.getColor(none, 0), c.getColor(none, 1)));
        var mod = Launcher.container("moomaterials");
        var config = mod.getCustomExtension(IConfigScreenFactory.class).get().createScreen(mod, null);
        // The config screen must list the yield multiplier entry with the value currently held by
        // the config.
        assertTrue(((ConfigurationScreen) config).lines().contains("Yield Multiplier: yieldMultiplier = " + Config.YIELD_MULTIPLIER.get()));
        place(ModBlocks.STALL.get());
        show(0, 0);
        assertInstanceOf(StallScreen.class, mc.screen);
    }

    @Test
    void j24_machineScreens() {
        NurseryBlockEntity nursery = place(ModBlocks.NURSERY.get());
        nursery.getInventory().setStackInSlot(0, CowItem.of(CowData.of("iron", 1, 1, 1, 1, -24000)));
        nursery.getDataAccess().set(0, 50);
        // Progress 50 fills half of each bar's interior: 36 of 72 px for the nursery here, and 38
        // of 76 for the stall and breeder below.
        panel(28, GRAIN, 110, 47, 30, 26, 74, 36, STRAW, 110, 66);
        StallBlockEntity stall = place(ModBlocks.STALL.get());
        stall.getInventory().setStackInSlot(0, CowItem.of(IRON));
        stall.getDataAccess().set(0, 50);
        // fx of -1 skips the feed meter check for the stall.
        panel(36, GRAIN, 8, 60, 30, 44, 78, 38, MILK, -1, 0);
        // The explicit type argument fixes T, since a chained call gives no target type to infer
        // it from.
        this.<BreederBlockEntity>place(ModBlocks.BREEDER.get()).getDataAccess().set(0, 50);
        panel(34, STRAW, 20, 62, 52, 44, 78, 38, STRAW, -1, 0);
    }

    @Test
    void j24_stallStatusLineAndBucketHint() {
        StallBlockEntity stall = place(ModBlocks.STALL.get());
        var shown = "";
        for (int i = 0; i < 4; i++) { // status
            // Data value 3 holds the status; only values 1 and 2 should draw straw-coloured text
            // in the row under the bar, which gives "nyyn".
            stall.getDataAccess().set(3, i);
            shown += count(show(0, 0), STRAW, L + 30, 64, 80, 8) > 0 ? "y" : "n";
        }
        assertEquals("nyyn", shown);
        var hint = new GuiGraphics(427, 240);
        hint.renderTooltip(mc.font, Component.translatable("gui.moomaterials.stall.bucket_slot"), L + 38, 104);
        // its white text over the empty bucket slot only
        assertEquals(count(hint.image(), -1, 0, 0, 427, 240), count(show(L + 38, 104), -1, 0, 0, 427, 240));
        // With the mouse away from the slot, nothing white is drawn at all.
        assertEquals(0, count(show(0, 0), -1, 0, 0, 427, 240));
    }

    <T> ItemStack page(RecipeType<T> type, T recipe, Item catalyst) {
        // Each recipe category has exactly one catalyst, the machine or tool given.
        assertEquals(List.of(catalyst), jei.catalysts(type).stream().map(ItemStack::getItem).toList());
        var page = jei.page(type, recipe);
        var img = page.graphics().image();
        assertEquals(WOOD, img.getRGB(3, 3));
        // Every slot has the outline colour 1 px above and left of its corner.
        for (var s : page.slots()) assertEquals(OUTLINE, img.getRGB(s.x() - 1, s.y() - 1));
        // The first output slot's first stack is handed back for the caller to check.
        return page.slots().stream().filter(s -> s.role() == RecipeIngredientRole.OUTPUT).findFirst().get().stacks().get(0);
    }

    @Test
    void j26_jeiSubtypePagesAndCatalysts() {
        var crossings = crossings().stream().filter(Crossing::available).toList();
        assertEquals(35, crossings.size());
        // List equality also checks order: JEI lists the breeding recipes in the same order as the
        // available crossings.
        assertEquals(crossings, jei.recipes(BreedingCategory.TYPE));
        assertTrue(available().size() == 47 && available().equals(jei.recipes(MilkingCategory.TYPE)));
        var starters = jei.recipes(StarterCategory.TYPE);
        assertTrue(starters.size() == 12 && starters.stream().allMatch(v -> v.tier() == 1 && v.available()));
        assertEquals("iron", jei.subtype(CowItem.of(IRON)));
        // The breeding page's output is a cow item whose variant is the crossing's calf.
        var calf = CowItem.cowOf(page(BreedingCategory.TYPE, crossings.get(0), ModItems.BREEDER.get()));
        assertEquals(crossings.get(0).calf().id(), calf.variant());
        assertEquals(Items.RAW_IRON, page(MilkingCategory.TYPE, IRON, ModItems.STALL.get()).getItem());
        assertEquals("coal", CowItem.cowOf(page(StarterCategory.TYPE, COAL, ModItems.COW_CATCHER.get())).variant());
    }

    String jade(int age, int cooldown) {
        var cow = cow(IRON, 3, 4, 5, 6, age);
        cow.setMilkCooldown(cooldown);
        // Tooltip lines are joined with "|" so a single string compare checks both their order and
        // their text.
        return String.join("|", JadeRuntime.get().tooltip(cow, player(GameType.SURVIVAL, ItemStack.EMPTY))
                .stream().map(Component::getString).toList());
    }

    @Test
    void j27_jadeStatsAndCooldownOrCalf() {
        var stats = "Growth 3, Gain 4|Strength 5, Luck 6|Improve chance 40%|";
        // The grown cow shows its cooldown or "Ready to milk"; the calf shows "Calf" even with a
        // cooldown of 45 set.
        assertEquals(List.of(stats + "Refilling: 2 s", stats + "Ready to milk", stats + "Calf"),
                List.of(jade(0, 45), jade(0, 0), jade(-24000, 45)));
    }

    @Test
    void j28_rendererUsesVariantTexture() {
        var renderer = EntityRenderers.create(ModEntities.RESOURCE_COW.get());
        var cow = cow(COAL, 1, 1, 1, 1, 0);
        for (var v : all()) {
            cow.setVariant(v);
            // The texture path is built from the variant id, and every variant's texture must
            // load.
            assertEquals("moomaterials:textures/entity/cow/" + v.id() + ".png", renderer.getTextureLocation(cow).toString());
            assertNotNull(renderer.loadTexture(cow));
        }
    }
}
