// Stand-in for Minecraft 1.21.1 (host): the outcome of a use or an interaction.
package net.minecraft.world;

/**
 * Lacks the game's FAIL and other results.
 */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }
}
