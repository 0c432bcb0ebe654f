/*
 * Registers the block entity types for the stall, breeder and nursery under the moomaterials
 * namespace, each bound to its block from ModBlocks. Entries are only queued until register hands
 * this deferred register to the mod event bus. That call must happen during mod construction, or
 * the holders never resolve.
 */
package com.obnerel.moomaterials.registry;

import com.obnerel.moomaterials.block.BreederBlockEntity;
import com.obnerel.moomaterials.block.NurseryBlockEntity;
import com.obnerel.moomaterials.block.StallBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "moomaterials");

    /**
     * ModBlocks.STALL.get() runs inside the supplier, so the block is looked up only when the
     * registry fires, after the blocks exist. build takes null because no data-fixer type is
     * given.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StallBlockEntity>> STALL =
            BLOCK_ENTITIES.register("stall", () ->
                    BlockEntityType.Builder.of(StallBlockEntity::new, ModBlocks.STALL.get())
                            .build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BreederBlockEntity>> BREEDER =
            BLOCK_ENTITIES.register("breeder", () ->
                    BlockEntityType.Builder.of(BreederBlockEntity::new, ModBlocks.BREEDER.get())
                            .build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NurseryBlockEntity>> NURSERY =
            BLOCK_ENTITIES.register("nursery", () ->
                    BlockEntityType.Builder.of(NurseryBlockEntity::new, ModBlocks.NURSERY.get())
                            .build(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
