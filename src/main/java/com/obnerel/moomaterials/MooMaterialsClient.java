/*
 * Client-only setup. The constructor offers the generic configuration screen for this mod. A
 * mod-bus subscriber binds the resource cow entity to its renderer and the three machine menus to
 * their screens. It also tints the cow item from the cow data on each stack, colouring layer 0
 * from the kind's hide and layer 1 from its spots, and uses the default kind when a stack carries
 * no cow.
 */
package com.obnerel.moomaterials;

import com.obnerel.moomaterials.client.ResourceCowRenderer;
import com.obnerel.moomaterials.client.screen.BreederScreen;
import com.obnerel.moomaterials.client.screen.NurseryScreen;
import com.obnerel.moomaterials.client.screen.StallScreen;
import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.cow.CowVariants;
import com.obnerel.moomaterials.item.CowItem;
import com.obnerel.moomaterials.registry.ModEntities;
import com.obnerel.moomaterials.registry.ModItems;
import com.obnerel.moomaterials.registry.ModMenus;

import net.minecraft.util.FastColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = MooMaterials.MODID, dist = Dist.CLIENT)
public class MooMaterialsClient {
    public MooMaterialsClient(ModContainer container) {
        // Lets the mod list open NeoForge's generic screen for this mod's registered configs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @EventBusSubscriber(modid = MooMaterials.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents {
        @SubscribeEvent
        static void onClientSetup(FMLClientSetupEvent event) {
            MooMaterials.LOGGER.info("{} client setup", MooMaterials.MODID);
        }

        @SubscribeEvent
        static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.RESOURCE_COW.get(), ResourceCowRenderer::new);
        }

        @SubscribeEvent
        static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
            // Each menu type is paired with the screen the client opens when the server sends that
            // menu.
            event.register(ModMenus.STALL.get(), StallScreen::new);
            event.register(ModMenus.BREEDER.get(), BreederScreen::new);
            event.register(ModMenus.NURSERY.get(), NurseryScreen::new);
        }

        @SubscribeEvent
        static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
            event.register((stack, tintIndex) -> {
                CowData cow = CowItem.cowOf(stack);
                // A stack with no cow data still gets a tint, taken from the default kind.
                CowVariant kind = cow == null ? CowVariants.DEFAULT : cow.kind();
                // layer 0 is the hide, layer 1 the spots
                return switch (tintIndex) {
                    // opaque forces full alpha, so a hide colour stored as 0x8B4513 becomes
                    // 0xFF8B4513 instead of a fully transparent tint.
                    case 0 -> FastColor.ARGB32.opaque(kind.hide());
                    case 1 -> FastColor.ARGB32.opaque(kind.spots());
                    // Any other layer gets opaque white, which leaves its texture untinted.
                    default -> 0xFFFFFFFF;
                };
            }, ModItems.COW.get());
        }
    }
}
