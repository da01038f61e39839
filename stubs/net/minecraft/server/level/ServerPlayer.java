// Stand-in for Minecraft 1.21.1 (host): a player on the server; a menu it opens is shown on the client
// playing as this player, with the menu's extra data.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        // Replaces any open menu without closing it, and shows the screen by a direct call; the
        // game closes the old menu first and sends a packet.
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        Minecraft mc = Minecraft.getInstance();
        if (mc != null && mc.player != null && mc.player.connection.serverPlayer() == this) {
            mc.player.connection.handleOpenScreen(menu.getType(), containerCounter, provider.getDisplayName(), buf);
        }
        return OptionalInt.of(containerCounter);
    }
}
