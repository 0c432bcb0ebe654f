// Stand-in for Minecraft's Component: literal or translatable text, resolved through the loaded English texts.
package net.minecraft.network.chat;

public interface Component {
    /** The text as a player reads it. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }
}
