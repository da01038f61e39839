// Stand-in for FML (NeoForge's mod loader, host): posted on the mod bus at common setup, after registration.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
