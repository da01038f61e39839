// Stand-in for NeoForge 21.1 (host loader): a capability looked up on a block position.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;

public record BlockCapability<T, C>(ResourceLocation name) {
}
