// Stand-in for Minecraft's MenuScreens: the screen factory per menu type, and opening a menu's screen.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    /** The scaled GUI size a screen is laid out for. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> FACTORIES = new HashMap<>();

    private MenuScreens() {}

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        FACTORIES.put(type, factory);
    }

    /** Builds the screen for the menu's type and makes it the open one; without a factory (no client) nothing happens. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void open(AbstractContainerMenu menu, Inventory inventory, Component title) {
        ScreenConstructor factory = FACTORIES.get(menu.getType());
        if (factory == null) return;
        Screen screen = factory.create(menu, inventory, title);
        screen.init(WIDTH, HEIGHT);
        Minecraft.getInstance().screen = screen;
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }
}
