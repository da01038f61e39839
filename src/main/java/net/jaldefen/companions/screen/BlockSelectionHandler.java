/*
 * Turns the next use-key press into a one-shot block pick. enterSelectionMode arms the static flag
 * and stores the mode. onRightClick raycasts up to 5 blocks along the player's view and, on a
 * block hit, disarms and sends the position and mode to the server. The state is static, so only
 * one pick can be pending at a time.
 */
package net.jaldefen.companions.screen;

import net.jaldefen.companions.network.ModNetwork;
import net.jaldefen.companions.network.SelectBlockPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.InputEvent;

public class BlockSelectionHandler {

    /**
     * The flag stays true until a press actually hits a block.
     */
    private static boolean selectingBlock = false;
    private static String selectionMode = "INPUT";

    public static void enterSelectionMode(String mode) {
        selectingBlock = true;
        selectionMode  = mode;
    }

    public static boolean isSelectingBlock() { return selectingBlock; }

    @SubscribeEvent
    public static void onRightClick(InputEvent.InteractionKeyMappingTriggered event) {
        if (!selectingBlock || !event.isUseItem()) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        // Fluids are ignored by the raycast. A miss leaves selection armed for the next press.
        HitResult hitResult = mc.player.pick(5.0, 0.0F, false);
        if (hitResult.getType() == HitResult.Type.BLOCK
                && hitResult instanceof BlockHitResult blockHit) {

            String mode = selectionMode;
            selectingBlock = false;

            ModNetwork.sendToServer(new SelectBlockPacket(blockHit.getBlockPos(), mode));

            // Cancelling keeps the normal use action from happening on the picked block.
            event.setCanceled(true);
        }
    }
}
