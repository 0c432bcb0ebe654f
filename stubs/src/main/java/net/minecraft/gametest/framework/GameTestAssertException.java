// Stand-in for Minecraft's GameTestAssertException: fails the running game test.
package net.minecraft.gametest.framework;

public class GameTestAssertException extends RuntimeException {
    public GameTestAssertException(String message) {
        super(message);
    }
}
