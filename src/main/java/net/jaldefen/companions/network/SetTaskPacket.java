/*
 * Defines a payload that carries a task type and an optional block id under the id
 * create_companions:set_task. A missing block id travels as an empty string and becomes null again
 * on decode, so each field is always written as a string.
 */
package net.jaldefen.companions.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SetTaskPacket(String taskType, String blockId) implements CustomPacketPayload {
    public static final Type<SetTaskPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("create_companions", "set_task"));

    public static final StreamCodec<FriendlyByteBuf, SetTaskPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SetTaskPacket decode(FriendlyByteBuf buf) {
            String task = buf.readUtf();
            String block = buf.readUtf();
            // Empty and null look the same on the wire, so a blockId sent as "" also arrives as
            // null.
            return new SetTaskPacket(task, block.isEmpty() ? null : block);
        }

        @Override
        public void encode(FriendlyByteBuf buf, SetTaskPacket packet) {
            buf.writeUtf(packet.taskType);
            // A null blockId is sent as an empty string so that writeUtf always gets a real
            // string.
            buf.writeUtf(packet.blockId != null ? packet.blockId : "");
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
