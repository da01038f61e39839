// Stand-in for Minecraft 1.21.1 (host): the client: its player, level view, screen and the use key.
package net.minecraft.client;

import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    public static final int GUI_WIDTH = 960;
    public static final int GUI_HEIGHT = 540;
    private static Minecraft instance;

    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    /** The entity renderers, created at the last resource load. */
    public Map<EntityType<?>, EntityRenderer<?>> entityRenderers = Map.of();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Opens a screen at the fixed GUI size; null closes the current one. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        // The game sizes a screen to the window's scaled GUI size; this stub always uses 960 by
        // 540.
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Joins the server playing as the given server player. */
    public void joinServer(ServerPlayer serverPlayer) {
        level = new ClientLevel((ServerLevel) serverPlayer.level());
        player = new LocalPlayer(level, new ClientPacketListener(serverPlayer));
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player));
    }

    /**
     * A right-click of the use key. For each hand, unless a listener cancels it, the held item is used on what the
     * player looks at: an entity is interacted with, a block gets useOn, else the item's use. The client's own
     * position and look are sent first; the server does the same with its player. Nothing happens while a screen
     * is open.
     */
    public void startUseItem() {
        if (screen != null) return;
        ServerPlayer server = player.connection.serverPlayer();
        server.setPos(player.getX(), player.getY(), player.getZ());
        server.setYRot(player.getYRot());
        server.setXRot(player.getXRot());
        server.setShiftKeyDown(player.isShiftKeyDown());
        for (InteractionHand hand : InteractionHand.values()) {
            if (NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true)).isCanceled()) return;
            ItemStack stack = player.getItemInHand(hand);
            Entity target = pickEntity(3.0);
            if (target != null) {
                if (server.interactOn(target, hand).consumesAction()) return;
            } else if (player.pick(4.5, 0f, false) instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
                stack.getItem().useOn(new UseOnContext(player, hand, hit));
                if (server.getItemInHand(hand).getItem().useOn(new UseOnContext(server, hand, hit)).consumesAction()) return;
            }
            if (!stack.isEmpty()) {
                boolean used = stack.getItem().use(level, player, hand).getResult().consumesAction();
                used |= server.getItemInHand(hand).getItem().use(server.level(), server, hand).getResult().consumesAction();
                if (used) return;
            }
        }
    }

    private Entity pickEntity(double distance) {
        Vec3 eye = new Vec3(player.getX(), player.getEyeY(), player.getZ());
        Vec3 look = player.getLookAngle();
        for (double t = 0; t <= distance; t += 0.05) {
            Vec3 p = eye.add(look.x * t, look.y * t, look.z * t);
            for (Entity entity : level.getEntitiesOfClass(Entity.class, new AABB(p.x, p.y, p.z, p.x, p.y, p.z).inflate(0.01), e -> true)) {
                if (entity != player.connection.serverPlayer()) return entity;
            }
        }
        return null;
    }
}
