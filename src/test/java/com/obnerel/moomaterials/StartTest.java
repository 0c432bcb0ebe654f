/*
 * Covers start-up: the server, client and gametest modes each run in a separate JVM through
 * HostTest.start, with a temporary working directory, and are checked by exit code, printed lines
 * and the written config file. The remaining tests check in-process what loading registered: the
 * creative tab's contents, capabilities, attributes, spawn rules and event bus subscribers.
 */
package com.obnerel.moomaterials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.cow.CowVariants;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.registry.ModBlocks;
import com.obnerel.moomaterials.registry.ModCapabilities;
import com.obnerel.moomaterials.registry.ModEntities;
import com.obnerel.moomaterials.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest extends HostTest {
    /**
     * JUnit gives each test its own directory, and start runs there, so config/ is written under
     * it and begins absent unless a test writes it first.
     */
    @TempDir
    Path dir;

    @Test
    void j1_serverStartLoadsTheCatalogueAndCountsWhatThePackHas() throws Exception {
        String[] run = start(dir, "server");
        // The run's output is the failure message, so a failed start shows what it printed.
        assertEquals("0", run[0], run[1]);
        assertTrue(run[1].contains("moomaterials loaded, 88 kinds of cow in the catalogue"), run[1]);
        assertTrue(run[1].contains("moomaterials: 47 of 88 kinds of cow can be had in this pack"), run[1]);
        // A first server start writes the default config, with multiplier 1.
        assertTrue(Files.readString(dir.resolve("config/moomaterials-common.toml")).contains("yieldMultiplier = 1"));
    }

    @Test
    void j2_clientStartRunsTheClientSetup() throws Exception {
        String[] run = start(dir, "client");
        assertEquals("0", run[0], run[1]);
        assertTrue(run[1].contains("moomaterials client setup") && run[1].contains("JEI: 1 plugin(s), 3 categories; Jade: 1 plugin(s)"), run[1]);
    }

    @Test
    void j4_configKeepsAValidValueAndCorrectsOneOutOfRange() throws Exception {
        // The config is written before the launch so the server reads it rather than creating a
        // default.
        Path config = Files.createDirectories(dir.resolve("config")).resolve("moomaterials-common.toml");
        Files.writeString(config, "yieldMultiplier = 8\n");
        start(dir, "server");
        assertTrue(Files.readString(config).contains("yieldMultiplier = 8"));
        Files.writeString(config, "yieldMultiplier = 12\n");
        start(dir, "server");
        // 8 is kept, but 12 is out of range, so the file is rewritten with the default of 1.
        assertTrue(Files.readString(config).contains("yieldMultiplier = 1"), Files.readString(config));
    }

    @Test
    void j25_gameTestsPassInTheGameTestServer() throws Exception {
        String[] run = start(dir, "gametest");
        assertTrue(run[1].contains("9 passed, 0 failed"), run[1]);
        assertEquals("0", run[0]);
    }

    @Test
    void j3_creativeTabListsMachinesThenCowsThenEggsOfAvailableKinds() {
        List<ItemStack> items = MooMaterials.MAIN_TAB.get().getDisplayItems();
        List<CowVariant> available = CowVariants.available();
        // Four fixed items, then one cow item per available kind in catalogue order, then one
        // spawn egg per kind in the same order.
        assertEquals(4 + 2 * available.size(), items.size());
        assertTrue(items.get(0).is(ModItems.COW_CATCHER.get()) && items.get(1).is(ModItems.BREEDER.get())
                && items.get(2).is(ModItems.NURSERY.get()) && items.get(3).is(ModItems.STALL.get()));
        for (int i = 0; i < available.size(); i++) {
            assertEquals(available.get(i).id(), CowItem.cowOf(items.get(4 + i)).variant());
            assertTrue(items.get(4 + available.size() + i).is(ModItems.SPAWN_EGGS.get(available.get(i).id()).get()));
        }
        assertTrue(MooMaterials.MAIN_TAB.get().getIconItem().is(ModItems.SPAWN_EGGS.get("coal").get()));
        assertEquals("Moo Materials", MooMaterials.MAIN_TAB.get().getDisplayName().getString());
    }

    @Test
    void j5_capabilitiesAttributesAndSpawnPlacementAreRegistered() {
        BlockPos pos = new BlockPos(3, 64, 3);
        level.setBlock(pos, ModBlocks.STALL.get().defaultBlockState(), 3);
        assertNotNull(level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null));
        // A fresh resource cow has 10 maximum health.
        assertEquals(10, ModEntities.RESOURCE_COW.get().create(level).getMaxHealth());
        RandomSource random = RandomSource.create(1);
        // With no solid block beneath, natural spawning is refused; once stone sits at y 62, the
        // spot at y 63 on top of it passes.
        assertFalse(SpawnPlacements.checkSpawnRules(ModEntities.RESOURCE_COW.get(), level, MobSpawnType.NATURAL, pos, random));
        level.setBlock(pos.below().below(), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(SpawnPlacements.checkSpawnRules(ModEntities.RESOURCE_COW.get(), level, MobSpawnType.NATURAL, pos.below(), random));
        // 21.1 loaders before FML 4.0.40 put a subscriber on the bus it names, and the game bus refuses these events.
        for (Class<?> subscriber : List.of(ModCapabilities.class, ModEntities.ModBusEvents.class, MooMaterialsClient.ClientModBusEvents.class)) {
            // Each listed subscriber class must declare the MOD bus in its annotation; the class
            // name is the failure message.
            assertEquals(EventBusSubscriber.Bus.MOD, subscriber.getAnnotation(EventBusSubscriber.class).bus(), subscriber.getName());
        }
    }
}
