/*
 * Names the assignable bot jobs; NONE means no task is set.
 */
package net.jaldefen.companions.entity.ai;

public enum BotTaskType {
    NONE,
    MINING,
    TRANSPORT,
    TRANSPORT_OVERDRIVE,
    LUMBER,
    PROTECT,
    POWER_SAVING
}
