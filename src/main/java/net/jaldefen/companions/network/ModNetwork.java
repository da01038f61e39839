/*
 * Registers four client-to-server payload types under one versioned channel and handles each on
 * the server. The register method hooks onRegisterPayloads onto the mod event bus, which ties each
 * payload's type and codec to a handler. Each handler defers its work with enqueueWork and then
 * acts for the sending player. Task, target block and input or output positions are written onto
 * an instruction card held in the main hand, or else the off hand. A page switch reaches the
 * player's open bot menu only when that menu is bound to the entity named in the packet, and
 * sendToServer sends any payload from the client through the local player's connection.
 */
package net.jaldefen.companions.network;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.jaldefen.companions.menu.CompanionBotMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetwork {

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ModNetwork::onRegisterPayloads);
    }

    public static void registerClient(IEventBus modEventBus) {
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // The client and server must both register this namespace with the same version string for
        // these payloads to be accepted.
        PayloadRegistrar registrar = event.registrar("create_companions").versioned("1.0");

        registrar.playToServer(
                SetTaskPacket.TYPE,
                SetTaskPacket.STREAM_CODEC,
                ModNetwork::handleSetTask
        );
        registrar.playToServer(
                EnterBlockSelectionModePacket.TYPE,
                EnterBlockSelectionModePacket.STREAM_CODEC,
                ModNetwork::handleEnterBlockSelection
        );
        registrar.playToServer(
                SelectBlockPacket.TYPE,
                SelectBlockPacket.STREAM_CODEC,
                ModNetwork::handleSelectBlock
        );
        registrar.playToServer(
                SwitchPagePacket.TYPE,
                SwitchPagePacket.STREAM_CODEC,
                ModNetwork::handleSwitchPage
        );
    }

    private static void handleSetTask(final SetTaskPacket packet, final IPayloadContext context) {
        // enqueueWork runs the lambda on the main game thread, where item stacks and entities can
        // be changed, rather than on the network thread that delivers the packet.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player == null) return;

            // Find the instruction card in hand
            ItemStack mainHand = player.getMainHandItem();
            ItemStack offHand = player.getOffhandItem();

            // The main hand wins when both hands hold a card, and the packet is ignored when
            // neither does. A null blockId leaves the card's stored target block as it was, so
            // only the task type changes.
            if (mainHand.getItem() instanceof InstructionCardItem) {
                InstructionCardItem.setTaskType(mainHand, packet.taskType());
                if (packet.blockId() != null) {
                    InstructionCardItem.setTargetBlock(mainHand, packet.blockId());
                }
            } else if (offHand.getItem() instanceof InstructionCardItem) {
                InstructionCardItem.setTaskType(offHand, packet.taskType());
                if (packet.blockId() != null) {
                    InstructionCardItem.setTargetBlock(offHand, packet.blockId());
                }
            }
        });
    }

    private static void handleEnterBlockSelection(EnterBlockSelectionModePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player == null) return;

            // Display a message to the player indicating block selection mode
            player.displayClientMessage(
                    Component.translatable(
                            "gui.create_companions.action_bar.select_" + packet.mode().toLowerCase()),
                    true
            );
        });
    }

    private static void handleSelectBlock(final SelectBlockPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player == null) return;

            // Update the instruction card with the selected position
            ItemStack mainHand = player.getMainHandItem();
            ItemStack offHand = player.getOffhandItem();
            // This uses the same hand priority as handleSetTask, and the result is null when
            // neither hand holds a card.
            ItemStack cardStack = mainHand.getItem() instanceof InstructionCardItem ? mainHand :
                    offHand.getItem() instanceof InstructionCardItem ? offHand : null;

            if (cardStack != null && cardStack.getItem() instanceof InstructionCardItem) {
                // The position is stored as "x,y,z", so (10, 64, -3) becomes "10,64,-3", and the
                // same string is passed as the argument of the confirmation message.
                String posStr = packet.pos().getX() + "," + packet.pos().getY() + "," + packet.pos().getZ();

                // Only the exact string "INPUT" sets the input; any other mode, including "input",
                // sets the output.
                if ("INPUT".equals(packet.mode())) {
                    InstructionCardItem.setInputPos(cardStack, posStr);
                } else {
                    InstructionCardItem.setOutputPos(cardStack, posStr);
                }

                // Notify the player
                player.displayClientMessage(
                        Component.translatable(
                                "gui.create_companions.action_bar." + packet.mode().toLowerCase() + "_set",
                                posStr
                        ),
                        true
                );
            }
        });
    }

    private static void handleSwitchPage(final SwitchPagePacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player == null) return;

            // Find the companion bot entity by ID
            Level level = player.level();
            if (level == null) return;

            // The id is looked up in the player's current level, and an unknown or non-bot id
            // drops the packet.
            Entity entity = level.getEntity(packet.entityId());
            if (!(entity instanceof CompanionBotEntity bot)) return;

            AbstractContainerMenu menu = player.containerMenu;
            if (!(menu instanceof CompanionBotMenu botMenu)) return;

            // Verify the menu corresponds to this bot
            if (botMenu.getBot() == bot) {
                botMenu.switchPage(packet.page());
            }
        });
    }

    public static void sendToServer(final CustomPacketPayload packet) {
        Minecraft mc = Minecraft.getInstance();
        // When there is no client player, as on the title screen, the packet is dropped and not
        // queued.
        if (mc != null && mc.player != null) {
            mc.player.connection.send(packet);
        }
    }
}
