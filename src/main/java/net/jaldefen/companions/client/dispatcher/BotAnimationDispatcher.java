package net.jaldefen.companions.client.dispatcher;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;

import net.minecraft.world.entity.Entity;

public class BotAnimationDispatcher {

    // Commands cachés — pas d'allocation à chaque appel
    private static final AzCommand SUMMON = AzCommand.create("bot_controller", "summon");
    private static final AzCommand IDLE = AzCommand.create("bot_controller", "idle");
    private static final AzCommand WALK = AzCommand.create("bot_controller", "walk");
    private static final AzCommand POWERDOWN = AzCommand.create("bot_controller", "powerdown");
    private static final AzCommand SHIELD = AzCommand.create("bot_controller", "shield");
    private static final AzCommand SHIELD_IDLE = AzCommand.create("bot_controller", "shield idle");
    private static final AzCommand SHIELD_WALKING = AzCommand.create("bot_controller", "shield walking");
    private static final AzCommand JUMP = AzCommand.create("bot_controller", "jump");

    private final Entity entity;
    private AzCommand lastCommand = null;

    public BotAnimationDispatcher(Entity entity) {
        this.entity = entity;
    }

    /**
     * N'envoie la commande que si elle est différente de la dernière.
     * Les commandes shield, summon, jump et powerdown
     * sont toujours envoyées.
     */
    private void sendIfNew(AzCommand cmd) {
        if (lastCommand != cmd) {
            lastCommand = cmd;
            cmd.sendForEntity(entity);
        }
    }

    /**
     * Summon : toujours envoyé.
     */
    public void triggerSummon() {
        lastCommand = SUMMON;
        SUMMON.sendForEntity(entity);
    }

    /**
     * Idle — envoyé seulement si changement d'état.
     */
    public void triggerIdle() {
        sendIfNew(IDLE);
    }

    /**
     * Walking — envoyé seulement si changement d'état.
     */
    public void triggerWalk() {
        sendIfNew(WALK);
    }

    /**
     * Powerdown : toujours envoyé.
     */
    public void triggerPowerdown() {
        lastCommand = POWERDOWN;
        POWERDOWN.sendForEntity(entity);
    }

    /**
     * Shield : toujours envoyé.
     */
    public void triggerShield() {
        lastCommand = SHIELD;
        SHIELD.sendForEntity(entity);
    }

    /**
     * Shield idle — envoyé seulement si changement.
     */
    public void triggerShieldIdle() {
        sendIfNew(SHIELD_IDLE);
    }

    /**
     * Shield walking — envoyé seulement si changement.
     */
    public void triggerShieldWalking() {
        sendIfNew(SHIELD_WALKING);
    }

    /**
     * Jump : toujours envoyé.
     */
    public void triggerJump() {
        lastCommand = JUMP;
        JUMP.sendForEntity(entity);
    }

}
