/*
 * Builds the fixture used by every server-side test. It loads the mod, starts a server level, lays
 * dirt at y 63 over x and z from -20 to 20 (41 by 41 blocks), and stands the main player on it.
 * Each entity helper places things at y 64, on top of that floor. card and told are static and
 * need only the registries. join connects the client as the main player.
 */
package net.jaldefen.companions;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.jaldefen.companions.registry.ModEntities;
import net.jaldefen.companions.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** The mod loaded as the host loads it, and a small flat world (dirt at y 63) with one player at the origin. */
public class TestWorld {
    public final ServerLevel level;
    public final ServerPlayer player;

    public TestWorld() {
        try {
            // Any load failure is rethrown unchecked, so tests can build the world in field
            // initialisers.
            ModLoader.load(Dist.CLIENT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The dirt floor can only be laid once the server level exists.
        level = ModLoader.startServer();
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) set(x, 63, z, Blocks.DIRT);
        }
        player = addPlayer(0.5, 0.5);
    }

    public ServerPlayer addPlayer(double x, double z) {
        ServerPlayer added = new ServerPlayer(level);
        // y 64 is the top of the dirt floor.
        added.setPos(x, 64, z);
        level.addFreshEntity(added);
        return added;
    }

    public void set(int x, int y, int z, Block block) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    public CompanionBotEntity bot(double x, double z, boolean tamed) {
        // The bot gets its position and, when tamed, its owner before addFreshEntity puts it in
        // the level.
        CompanionBotEntity bot = ModEntities.COMPANION_BOT.get().create(level);
        bot.moveTo(x, 64, z);
        if (tamed) bot.tame(player);
        level.addFreshEntity(bot);
        return bot;
    }

    /** Fills every storage slot of the bot with full stacks of stone. */
    public static void fillStorage(CompanionBotEntity bot) {
        for (int i = CompanionBotEntity.STORAGE_START; i < CompanionBotEntity.MAX_TOTAL_SLOTS; i++) {
            bot.setItem(i, new ItemStack(Items.STONE, 64));
        }
    }

    public void tick(int ticks) {
        // Each loop runs one level tick, passing a supplier that always answers true as the
        // time-left check.
        for (int i = 0; i < ticks; i++) level.tick(() -> true);
    }

    /** The client joins as the player; whatever screen the login opened is closed. */
    public LocalPlayer join() {
        Minecraft mc = Minecraft.getInstance();
        mc.joinServer(player);
        mc.setScreen(null);
        // Returns the client's own LocalPlayer, not the server player passed to joinServer.
        return mc.player;
    }

    public static ItemStack card(String task) {
        ItemStack card = new ItemStack(ModItems.INSTRUCTION_CARD.get());
        // The card carries only a task type; target block and positions stay unset.
        InstructionCardItem.setTaskType(card, task);
        return card;
    }

    public static boolean told(Player player, String key, Object... args) {
        // Builds the full translated text including arguments, so the key and every argument must
        // match. The check covers every message the player has received, not just the last.
        String text = Component.translatable(key, args).getString();
        return player.receivedMessages().stream().anyMatch(m -> m.getString().equals(text));
    }
}
