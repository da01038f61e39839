package net.jaldefen.companions.entity.ai.task;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.jaldefen.companions.CreateCompanionsfromBeyond;
import net.jaldefen.companions.entity.ai.BotTaskType;
import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Synchronise la CurrentTaskMemory du Brain avec la carte réellement
 * insérée dans le slot de l'entité.
 *
 * Synchronise au démarrage, puis toutes les 20 ticks.
 */
public class HandleAutomationTask extends ExtendedBehaviour<CompanionBotEntity> {

    // Compteur pour éviter d'envoyer des messages à chaque tick
    private int tickCounter = 0;

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, CompanionBotEntity entity) {
        // S'active TOUJOURS — c'est lui qui synchronise la mémoire
        return true;
    }

    @Override
    protected void start(CompanionBotEntity entity) {
        // The first periodic sync runs 20 ticks after start.
        tickCounter = 0;
        // Synchronisation immédiate au démarrage
        syncCardToBrain(entity, false);
    }

    @Override
    protected void tick(CompanionBotEntity entity) {
        tickCounter++;

        // Synchronisation toutes les secondes (20 ticks)
        if (tickCounter % 20 == 0) {
            syncCardToBrain(entity, true);
        }
    }

    /**
     * Lit la carte dans le slot de l'entité et synchronise la CurrentTaskMemory.
     * allowMessages : si true, envoie les messages au joueur lors des changements.
     */
    private void syncCardToBrain(CompanionBotEntity entity, boolean allowMessages) {
        ItemStack card = entity.getCard();

        // Calculer la nouvelle tâche depuis la carte
        String newTask;
        // An empty slot maps to NONE and clears the task.
        if (card.isEmpty()) {
            newTask = "NONE";
        } else {
            String taskString = InstructionCardItem.getTaskType(card);
            BotTaskType taskType;
            // A task string that is not a BotTaskType constant also falls back to NONE instead of
            // failing.
            try {
                taskType = BotTaskType.valueOf(taskString);
            } catch (IllegalArgumentException e) {
                taskType = BotTaskType.NONE;
            }
            newTask = taskType.name();
        }

        // Ne mettre à jour que si la tâche a changé
        if (newTask.equals(entity.getLastSyncedTask()))
            return;

        // The last synced value is stored on the entity, not in this behaviour, so it persists
        // when the behaviour restarts. Only a real change sends a message.
        entity.setLastSyncedTask(newTask);

        // NONE erases the memory instead of storing it. The free tasks treat an absent value and
        // NONE the same way.
        if ("NONE".equals(newTask)) {
            // Supprimer la mémoire → FollowOwnerTask et IdleWanderTask peuvent reprendre
            entity.getBrain().eraseMemory(CreateCompanionsfromBeyond.CURRENT_TASK.get());
            if (allowMessages) {
                entity.sayToOwner("chat.create_companions.bot.task_cleared");
                entity.playBotSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.3f, 1.5f);
            }
        } else {
            // Écrire dans la mémoire → les tâches libres (suivre, errer, ramasser) ne s'activent plus
            entity.getBrain().setMemory(
                    CreateCompanionsfromBeyond.CURRENT_TASK.get(),
                    BotTaskType.valueOf(newTask));
            if (allowMessages) {
                entity.sayToOwner("chat.create_companions.bot.task_assigned");
                entity.playBotSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.5f, 1.2f);
            }
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, CompanionBotEntity entity, long gameTime) {
        // Tourne en permanence
        return true;
    }
}
