// Stand-in for NeoForge's RegisterColorHandlersEvent: where the client registers item tints.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Only item tints are here; NeoForge's event also has a Block subclass.
 */
public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    public static class Item extends RegisterColorHandlersEvent {
        public Item() {}

        public void register(ItemColor color, ItemLike... items) {
            Minecraft.getInstance().getItemColors().register(color, items);
        }
    }
}
