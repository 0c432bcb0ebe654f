/*
 * Sets the mod up on the common side. The constructor hands each deferred register to the mod
 * event bus, registers the common config and logs how many cow kinds exist. A creative tab lists
 * four fixed items first, then one cow item per kind from CowVariants.available(), then one spawn
 * egg per kind in the same order. A game-bus listener logs how many of all kinds are available
 * once the server has started.
 */
package com.obnerel.moomaterials;

import com.mojang.logging.LogUtils;
import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.cow.CowVariants;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.registry.ModBlockEntities;
import com.obnerel.moomaterials.registry.ModBlocks;
import com.obnerel.moomaterials.registry.ModComponents;
import com.obnerel.moomaterials.registry.ModEntities;
import com.obnerel.moomaterials.registry.ModItems;
import com.obnerel.moomaterials.registry.ModMenus;
import com.obnerel.moomaterials.registry.ModRecipes;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(MooMaterials.MODID)
public class MooMaterials {
    public static final String MODID = "moomaterials";

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Entries registered here stay deferred until CREATIVE_MODE_TABS.register(modEventBus) runs in
     * the constructor.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB =
            CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.moomaterials"))
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .icon(() -> ModItems.SPAWN_EGGS.get(CowVariants.DEFAULT.id()).get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.COW_CATCHER.get().getDefaultInstance());
                        output.accept(ModItems.BREEDER.get().getDefaultInstance());
                        output.accept(ModItems.NURSERY.get().getDefaultInstance());
                        output.accept(ModItems.STALL.get().getDefaultInstance());
                        // Only the kinds available in this pack are listed, first as cows, then as spawn eggs.
                        for (CowVariant variant : CowVariants.available()) {
                            output.accept(CowItem.of(variant));
                        }
                        for (CowVariant variant : CowVariants.available()) {
                            // Each available kind needs a matching SPAWN_EGGS entry keyed by its
                            // id, or this lookup fails.
                            output.accept(ModItems.SPAWN_EGGS.get(variant.id()).get().getDefaultInstance());
                        }
                    })
                    .build());

    /**
     * The loader calls this with the mod's event bus, and every deferred register must be attached
     * here, before the bus fires its registry events.
     */
    public MooMaterials(IEventBus modEventBus, ModContainer modContainer) {
        ModEntities.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModComponents.register(modEventBus);
        ModItems.register(modEventBus);
        ModMenus.register(modEventBus);
        ModRecipes.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Registered as COMMON, so the same multiplier applies on both client and server.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        LOGGER.info("{} loaded, {} kinds of cow in the catalogue", MODID, CowVariants.all().size());
    }

    /**
     * No bus is named, so this listens on the game event bus, which is where ServerStartedEvent is
     * posted.
     */
    @EventBusSubscriber(modid = MODID)
    public static class GameEvents {
        @SubscribeEvent
        static void onServerStarted(ServerStartedEvent event) {
            LOGGER.info("{}: {} of {} kinds of cow can be had in this pack",
                    MODID, CowVariants.available().size(), CowVariants.all().size());
        }
    }
}
