/*
 * Registers the single resource_cow entity type and, through the nested mod-bus subscriber, gives
 * it cow attributes and ground spawn rules. Those handlers run during mod loading after the entity
 * type registry is filled, so RESOURCE_COW.get() is already bound when they call it.
 */
package com.obnerel.moomaterials.registry;

import com.obnerel.moomaterials.cow.ResourceCow;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "moomaterials");

    /** The one cow entity for every variant. */
    public static final DeferredHolder<EntityType<?>, EntityType<ResourceCow>> RESOURCE_COW =
            ENTITY_TYPES.register("resource_cow", () ->
                    EntityType.Builder.of(ResourceCow::new, MobCategory.CREATURE)
                            .sized(0.9f, 1.4f)
                            .eyeHeight(1.3f)
                            .passengerAttachments(1.36875f)
                            .clientTrackingRange(10)
                            .build("resource_cow"));

    private ModEntities() {
    }

    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }

    @EventBusSubscriber(modid = "moomaterials", bus = EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {

        @SubscribeEvent
        static void onCreateAttributes(EntityAttributeCreationEvent event) {
            // Reuses the vanilla cow attributes, so health and speed match a cow. Every living
            // entity type needs an entry here, or it cannot be created.
            event.put(RESOURCE_COW.get(), Cow.createAttributes().build());
        }

        @SubscribeEvent
        static void onRegisterSpawnPlacements(RegisterSpawnPlacementsEvent event) {
            // Spawns on solid ground at the heightmap that ignores leaves, under the usual animal
            // spawn check. REPLACE overrides any placement already set for this type.
            event.register(
                    RESOURCE_COW.get(),
                    SpawnPlacementTypes.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Animal::checkAnimalSpawnRules,
                    RegisterSpawnPlacementsEvent.Operation.REPLACE);
        }
    }
}
