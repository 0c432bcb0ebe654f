/*
 * Subscribes on the mod event bus and, when capabilities are registered, gives each of the stall,
 * breeder and nursery block entity types a block item handler. That handler is whatever the block
 * entity's automation() returns.
 */
package com.obnerel.moomaterials.registry;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Wires the machine block entities' item handler capabilities, so that hoppers, pipes and other
 * automation can work with the machines.
 */
@EventBusSubscriber(modid = "moomaterials", bus = EventBusSubscriber.Bus.MOD)
public final class ModCapabilities {

    private ModCapabilities() {
    }

    @SubscribeEvent
    static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so every face, and a query with a null side, gets the same
        // handler.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.STALL.get(),
                (blockEntity, side) -> blockEntity.automation());

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.BREEDER.get(),
                (blockEntity, side) -> blockEntity.automation());

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.NURSERY.get(),
                (blockEntity, side) -> blockEntity.automation());
    }
}
