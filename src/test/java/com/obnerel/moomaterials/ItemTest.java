/*
 * Exercises the mod's item side in the world that HostTest builds: catching resource cows into cow
 * items with the catcher, releasing them again, their names and tooltips, spawn eggs, and cooking
 * cow items into beef. Because level is an instance field and JUnit makes a new test instance per
 * method by default, each test starts with an empty world. Results are read back through the
 * level's entity list, the player's inventory and hand, and tooltip text flattened to plain
 * strings.
 */
package com.obnerel.moomaterials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowVariants;
import com.obnerel.moomaterials.cow.ResourceCow;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

import standin.host.Cooking;

class ItemTest extends HostTest {
    /**
     * The block under HostTest.cow's spawn point, which HostTest.cow sets to stone; useOnGround
     * clicks its top face.
     */
    private static final BlockPos GROUND = new BlockPos(0, 63, 0);

    /**
     * Keeps the level's entity order, and the tests rely on it matching spawn order, as in
     * cows().get(1) and the egg order check.
     */
    private List<ResourceCow> cows() {
        return level.entities().stream().filter(e -> e instanceof ResourceCow).map(e -> (ResourceCow) e).toList();
    }

    /**
     * No player is passed; the first returned line is the item's name, so tooltip assertions
     * include it.
     */
    private List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    /**
     * Clicks the UP face of GROUND, so a cow is released either above it or in its place,
     * depending on what block GROUND holds.
     */
    private InteractionResult useOnGround(Player player) {
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(GROUND, Direction.UP));
    }

    @Test
    void j14_theCatcherTurnsAResourceCowIntoACowItem() {
        ResourceCow cow = cow(CowVariants.GOLD, 2, 3, 4, 5, 0);
        cow.setCustomName(Component.literal("Goldie"));
        Player player = player(GameType.SURVIVAL, new ItemStack(ModItems.COW_CATCHER.get()));
        // Leashing the cow means the catch must also drop the lead, which is checked below.
        cow.setLeashedTo(player, true);
        assertEquals(InteractionResult.SUCCESS, player.interactOn(cow, InteractionHand.MAIN_HAND));
        assertTrue(cow.isRemoved());
        // The catcher occupies hotbar slot 0 as the held item, so the caught cow goes into the
        // next free slot, 1.
        ItemStack caught = player.getInventory().getItem(1);
        // The stats and age 0 come from HostTest.cow; the last field, the milk cooldown, is 2400
        // on the item even though the cow was made with 0.
        assertEquals(new CowData("gold", 2, 3, 4, 5, 0, 2400), CowItem.cowOf(caught));
        assertEquals("Goldie", caught.getHoverName().getString());
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(Items.LEAD)));
        // A single catch costs exactly one point of durability.
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getDamageValue());
        assertEquals("Caught Goldie", player.lastClientMessage().getString());
        assertTrue(tooltip(player.getItemInHand(InteractionHand.MAIN_HAND)).contains("Use on a resource cow to carry it as an item"));
    }

    @Test
    void j14_aFullInventoryDropsTheCowAndTheLastUseBreaksTheCatcher() {
        ItemStack catcher = new ItemStack(ModItems.COW_CATCHER.get());
        // Damage 63 leaves one use, so this catch breaks the catcher and leaves the main hand
        // empty.
        catcher.set(net.minecraft.core.component.DataComponents.DAMAGE, 63);
        Player player = player(GameType.SURVIVAL, catcher);
        // Slots 1 to 35 get full flint stacks and slot 0 holds the catcher, so the caught cow has
        // nowhere to go and must be dropped as an item entity.
        for (int i = 1; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Items.FLINT, 64));
        player.interactOn(cow(CowVariants.COAL, 1, 1, 1, 1, 0), InteractionHand.MAIN_HAND);
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof ItemEntity item && CowItem.cowOf(item.getItem()) != null));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        // A fresh, undamaged catcher used on a vanilla cow returns PASS, so the refusal comes from
        // the kind of cow and not from durability.
        assertEquals(InteractionResult.PASS, player(GameType.SURVIVAL, new ItemStack(ModItems.COW_CATCHER.get()))
                .interactOn(EntityType.COW.create(level), InteractionHand.MAIN_HAND));
    }

    @Test
    void j15_aCowItemReleasesItsCowOnTopOfASolidBlockOrInPlaceOfGrass() {
        // Stone at GROUND makes the click hit a solid block, so the cow appears on top of it at y
        // 64.
        level.setBlock(GROUND, Blocks.STONE.defaultBlockState(), 3);
        // Age -10 makes this a calf; the comparison below shows the released cow keeps that age
        // and every stat.
        ItemStack stack = CowItem.of(CowData.of("iron", 3, 4, 5, 6, -10));
        stack.set(net.minecraft.core.component.DataComponents.CUSTOM_NAME, Component.literal("Rusty"));
        Player player = player(GameType.SURVIVAL, stack);
        assertEquals(InteractionResult.SUCCESS, useOnGround(player));
        ResourceCow cow = cows().get(0);
        assertEquals(64, cow.getY());
        assertEquals(CowData.of("iron", 3, 4, 5, 6, -10), CowData.of(cow));
        assertEquals("Rusty", cow.getName().getString());
        assertTrue(stack.isEmpty());

        // Short grass is replaceable, so the second cow takes the grass's own position and stands
        // at y 63.
        level.setBlock(GROUND, Blocks.SHORT_GRASS.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, CowItem.of(CowVariants.COAL));
        useOnGround(player);
        assertEquals(63, cows().get(1).getY());
        // A plain cow item carries no cow data (cowOf returns null for it, see the next test), so
        // using it passes and spawns nothing.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COW.get()));
        assertEquals(InteractionResult.PASS, useOnGround(player));
    }

    @Test
    void j15_aCowItemIsNamedAfterItsKindAndShowsItsStats() {
        // A negative age adds a "Calf" line between the name and the stats; CowItem.of(variant)
        // gives an adult with every stat 1 and no such line.
        ItemStack calf = CowItem.of(CowData.of("coal", 1, 2, 3, 4, -5));
        assertEquals(List.of("Coal Cow", "Calf", "Growth 1, Gain 2, Strength 3, Luck 4"), tooltip(calf));
        assertEquals(List.of("Coal Cow", "Growth 1, Gain 1, Strength 1, Luck 1"), tooltip(CowItem.of(CowVariants.COAL)));
        assertNull(CowItem.cowOf(new ItemStack(ModItems.COW.get())));
    }

    @Test
    void j16_eachSpawnEggSpawnsItsOwnKind() {
        level.setBlock(GROUND, Blocks.STONE.defaultBlockState(), 3);
        // Each egg is used by its own new player on the stone, one after another.
        for (String id : List.of("lava", "diamond", "fluix")) {
            useOnGround(player(GameType.SURVIVAL, new ItemStack(ModItems.SPAWN_EGGS.get(id).get())));
        }
        // Cows come back in spawn order, each with the kind of the egg that made it.
        assertEquals(List.of("lava", "diamond", "fluix"), cows().stream().map(c -> c.variant().id()).toList());
    }

    @Test
    void j17_cookingACowGivesBeefByItsYieldInEachCookingBlock() {
        // Gain 5 gives three beef and any calf gives one, matching CowRules.beefYield as checked
        // in RulesTest, which is why the calf's gain of 9 is irrelevant.
        ItemStack adult = CowItem.of(CowData.of("coal", 1, 5, 1, 1, 0));
        ItemStack calf = CowItem.of(CowData.of("coal", 1, 9, 1, 1, -1));
        assertEquals(3, Cooking.recipes().size());
        RecipeType<?>[] types = {RecipeType.SMELTING, RecipeType.SMOKING, RecipeType.CAMPFIRE_COOKING};
        // Cooking times in ticks, index-matched to the types array.
        int[] times = {200, 100, 600};
        for (int i = 0; i < 3; i++) {
            Cooking.Cooked cooked = Cooking.cook(types[i], adult, level);
            assertTrue(cooked.result().is(Items.COOKED_BEEF));
            assertEquals(3, cooked.result().getCount());
            assertEquals(times[i], cooked.cookingTime());
            assertEquals(1, Cooking.cook(types[i], calf, level).result().getCount());
        }
        // An item that is not a cow item matches no cow recipe, so cook returns null.
        assertNull(Cooking.cook(RecipeType.SMELTING, new ItemStack(Items.COAL), level));
    }
}
