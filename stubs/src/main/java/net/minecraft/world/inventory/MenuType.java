// Stand-in for Minecraft's MenuType with NeoForge's extra data: builds the client's menu from a buffer.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public final class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) { this.factory = factory; }

    public T create(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        return factory.create(containerId, playerInventory, extraData);
    }
}
