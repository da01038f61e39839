// Stand-in for NeoForge 21.1 (host loader): input events, posted on the game bus.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    /** The use key was pressed; cancelling it stops the item's normal use. */
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
    }
}
