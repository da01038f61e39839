/*
 * Defines a payload that pairs a block position with a mode string under the id
 * create_companions:select_block. The codec writes the position first and the string second, and
 * decode reads them back in that same order.
 */
package net.jaldefen.companions.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SelectBlockPacket(BlockPos pos, String mode) implements CustomPacketPayload {
    public static final Type<SelectBlockPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("create_companions", "select_block"));

    public static final StreamCodec<FriendlyByteBuf, SelectBlockPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SelectBlockPacket decode(FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so the position is read before the string,
            // which matches encode; swapping them would misread the buffer.
            return new SelectBlockPacket(buf.readBlockPos(), buf.readUtf());
        }

        @Override
        public void encode(FriendlyByteBuf buf, SelectBlockPacket packet) {
            buf.writeBlockPos(packet.pos);
            buf.writeUtf(packet.mode);
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
