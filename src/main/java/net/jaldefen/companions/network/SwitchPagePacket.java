/*
 * Defines a payload that holds an entity id and a page number under the id
 * create_companions:switch_page. Each value goes out as a fixed four-byte int with the entity id
 * first, so the wire order has to match the record's field order.
 */
package net.jaldefen.companions.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SwitchPagePacket(int entityId, int page) implements CustomPacketPayload {
    public static final Type<SwitchPagePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("create_companions", "switch_page"));

    public static final StreamCodec<FriendlyByteBuf, SwitchPagePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SwitchPagePacket decode(FriendlyByteBuf buf) {
            // Arguments are evaluated left to right, so the first readInt fills entityId and the
            // second fills page, as encode wrote them.
            return new SwitchPagePacket(buf.readInt(), buf.readInt());
        }

        @Override
        public void encode(FriendlyByteBuf buf, SwitchPagePacket packet) {
            buf.writeInt(packet.entityId);
            buf.writeInt(packet.page);
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
