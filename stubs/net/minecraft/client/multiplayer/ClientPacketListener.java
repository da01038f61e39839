// Stand-in for Minecraft 1.21.1 (host): the client's connection. A payload it sends is encoded with its registered
// codec, decoded from those bytes and handed to the server handler with the server-side player.
package net.minecraft.client.multiplayer;

import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void send(CustomPacketPayload payload) {
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        ((StreamCodec) registration.codec()).encode(buf, payload);
        Object received = registration.codec().decode(buf);
        ((IPayloadHandler) registration.handler()).handle(received, new IPayloadContext() {
            @Override
            public Player player() {
                return serverPlayer;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // The task runs at once on the calling thread in this stub, unlike NeoForge, which
                // queues it onto the main thread.
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }

    /** The server opened a menu: build the client menu from its extra data and open its screen. */
    public void handleOpenScreen(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf data) {
        Minecraft mc = Minecraft.getInstance();
        AbstractContainerMenu menu = type.create(containerId, mc.player.getInventory(), data);
        mc.player.containerMenu = menu;
        mc.setScreen(MenuScreens.create(type, menu, mc.player.getInventory(), title));
    }
}
