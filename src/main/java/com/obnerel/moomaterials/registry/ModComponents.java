/*
 * Registers the cow data component, which attaches a CowData value to stacks.
 */
package com.obnerel.moomaterials.registry;

import com.obnerel.moomaterials.cow.CowData;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModComponents {

    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "moomaterials");

    /**
     * persistent saves the value with the stack through CowData.CODEC, and networkSynchronized
     * sends it to clients through STREAM_CODEC. Without the first the data would be lost on save,
     * and without the second the client would never see it.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CowData>> COW =
            COMPONENTS.register("cow", () ->
                    DataComponentType.<CowData>builder()
                            .persistent(CowData.CODEC)
                            .networkSynchronized(CowData.STREAM_CODEC)
                            .build());

    private ModComponents() {
    }

    public static void register(IEventBus modEventBus) {
        COMPONENTS.register(modEventBus);
    }
}
