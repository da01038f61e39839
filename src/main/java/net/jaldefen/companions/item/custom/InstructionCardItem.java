package net.jaldefen.companions.item.custom;

import net.jaldefen.companions.CreateCompanionsfromBeyond;
import net.jaldefen.companions.screen.InstructionCardScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Instruction Card - tells a Companion Bot what to do once it sits in the bot's card slot.
 *
 * <p>The task type, target block and transport container positions ("x,y,z") are kept in the
 * card's data components. Right-clicking with the card opens the {@link InstructionCardScreen}.</p>
 */
public class InstructionCardItem extends Item {

    public InstructionCardItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) {
            ClientAccess.openScreen(stack);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    // ─── Card Data ─────────────────────────────────────────────

    public static String getTaskType(ItemStack stack) {
        return stack.getOrDefault(CreateCompanionsfromBeyond.TASK_TYPE.get(), "NONE");
    }

    public static void setTaskType(ItemStack stack, String taskType) {
        stack.set(CreateCompanionsfromBeyond.TASK_TYPE.get(), taskType);
    }

    public static String getTargetBlock(ItemStack stack) {
        return stack.getOrDefault(CreateCompanionsfromBeyond.TARGET_BLOCK.get(), "");
    }

    public static void setTargetBlock(ItemStack stack, String blockId) {
        stack.set(CreateCompanionsfromBeyond.TARGET_BLOCK.get(), blockId);
    }

    public static String getInputPos(ItemStack stack) {
        return stack.getOrDefault(CreateCompanionsfromBeyond.INPUT_POS.get(), "");
    }

    public static void setInputPos(ItemStack stack, String pos) {
        stack.set(CreateCompanionsfromBeyond.INPUT_POS.get(), pos);
    }

    public static String getOutputPos(ItemStack stack) {
        return stack.getOrDefault(CreateCompanionsfromBeyond.OUTPUT_POS.get(), "");
    }

    public static void setOutputPos(ItemStack stack, String pos) {
        stack.set(CreateCompanionsfromBeyond.OUTPUT_POS.get(), pos);
    }

    /** Client-only classes are reached through here, so a dedicated server never loads them. */
    private static class ClientAccess {
        static void openScreen(ItemStack stack) {
            Minecraft.getInstance().setScreen(new InstructionCardScreen(stack));
        }
    }
}
