// Stand-in for Minecraft 1.21.1 (host): how a synched value is sent to clients.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(Class<T> type) {
}
