package example;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * The start: loads the mod through the stand-in loader (server and client), starts a small world with a player,
 * dismisses the beta warning, uses the companion bot spawn egg beside the player and runs the world while the player
 * walks off.
 */
public class StartExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = ModLoader.startServer();
        for (int x = -4; x <= 16; x++) {
            for (int z = -4; z <= 4; z++) level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState());
        }
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);
        Minecraft mc = Minecraft.getInstance();
        mc.joinServer(player);

        // The beta warning opens at the first login; the player clicks "I understand"
        AbstractWidget understand = (AbstractWidget) mc.screen.children().get(0);
        mc.screen.mouseClicked(understand.getX() + 1, understand.getY() + 1, 0);
        System.out.println("Clicked \"" + understand.getMessage().getString() + "\", the warning is closed: " + (mc.screen == null));

        // The player holds a spawn egg, looks at the ground just ahead and right-clicks
        LocalPlayer client = mc.player;
        client.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COMPANION_BOT_SPAWN_EGG.get()));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COMPANION_BOT_SPAWN_EGG.get()));
        client.setXRot(60f);
        mc.startUseItem();

        CompanionBotEntity bot = level.getEntitiesOfClass(CompanionBotEntity.class,
                new AABB(-50, 0, -50, 50, 300, 50), b -> true).get(0);
        System.out.println("Bot spawned at " + bot.position() + ", tamed to the player: " + bot.isOwnedBy(player));

        // The player walks 12 blocks away; the bot follows
        player.setPos(12.5, 64, 0.5);
        for (int tick = 1; tick <= 300; tick++) {
            level.tick(() -> true);
            if (tick % 30 == 0) {
                System.out.printf(java.util.Locale.ROOT, "tick %3d: bot %.1f blocks from the player, battery %d%%%n",
                        tick, bot.distanceTo(player), bot.getBatteryLevel());
            }
        }
        for (Component message : player.receivedMessages()) System.out.println("Player was told: " + message.getString());
    }
}
