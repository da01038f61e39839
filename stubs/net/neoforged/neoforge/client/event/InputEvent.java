// Stand-in for NeoForge 21.1 (host loader): input events, posted on the game bus.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    /** An interaction key was pressed; cancelling it stops what the key does. */
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        private final boolean useItem;

        public InteractionKeyMappingTriggered(boolean useItem) {
            this.useItem = useItem;
        }

        /** True for the use key (right-click), false for attack or pick-block. */
        public boolean isUseItem() {
            return useItem;
        }
    }
}
