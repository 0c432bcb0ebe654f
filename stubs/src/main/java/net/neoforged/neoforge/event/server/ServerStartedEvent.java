// Stand-in for NeoForge's ServerStartedEvent: posted on the game bus once the server runs.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStartedEvent extends Event {
}
