/*
 * Registers the menu types for the stall, breeder and nursery menus.
 */
package com.obnerel.moomaterials.registry;

import com.obnerel.moomaterials.menu.BreederMenu;
import com.obnerel.moomaterials.menu.NurseryMenu;
import com.obnerel.moomaterials.menu.StallMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "moomaterials");

    /**
     * IMenuTypeExtension.create takes the constructor that reads a RegistryFriendlyByteBuf, so the
     * client builds each menu from extra data sent when it opens. For the breeder, that data is
     * the block position its client constructor reads.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<StallMenu>> STALL =
            MENUS.register("stall", () -> IMenuTypeExtension.create(StallMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<BreederMenu>> BREEDER =
            MENUS.register("breeder", () -> IMenuTypeExtension.create(BreederMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<NurseryMenu>> NURSERY =
            MENUS.register("nursery", () -> IMenuTypeExtension.create(NurseryMenu::new));

    private ModMenus() {
    }

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
