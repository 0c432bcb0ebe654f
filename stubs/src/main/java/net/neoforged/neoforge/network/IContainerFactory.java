// Stand-in for NeoForge's IContainerFactory: a client menu built from the server's buffer.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> {
    T create(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData);
}
