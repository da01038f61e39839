// Stand-in for Minecraft 1.21.1 (host): the id of a synched entity value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
