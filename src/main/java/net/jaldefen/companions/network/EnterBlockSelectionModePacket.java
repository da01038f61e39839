/*
 * Defines a network payload that carries one mode string under the id
 * create_companions:enter_block_selection. The codec writes the string with FriendlyByteBuf's UTF
 * methods, and type() returns the shared TYPE so the networking layer can pair this payload with
 * that codec.
 */
package net.jaldefen.companions.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record EnterBlockSelectionModePacket(String mode) implements CustomPacketPayload {
    public static final Type<EnterBlockSelectionModePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("create_companions", "enter_block_selection"));

    public static final StreamCodec<FriendlyByteBuf, EnterBlockSelectionModePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public EnterBlockSelectionModePacket decode(FriendlyByteBuf buf) {
            // This reads back only the one string that encode writes, so any field added to the
            // record must be written and read at the same position.
            return new EnterBlockSelectionModePacket(buf.readUtf());
        }

        @Override
        public void encode(FriendlyByteBuf buf, EnterBlockSelectionModePacket packet) {
            buf.writeUtf(packet.mode);
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
