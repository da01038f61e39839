// Stand-in for FML (NeoForge's mod loader, host): posted on the mod bus at client setup, after common setup.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
