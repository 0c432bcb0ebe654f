// Stand-in for Minecraft's HolderLookup: the registries handed to saving and loading.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public interface HolderLookup {
    interface Provider {
        /** The stand-in's registries need no context, so the ops are used as they are. */
        default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) { return ops; }
    }
}
