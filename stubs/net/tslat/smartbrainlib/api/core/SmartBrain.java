// Stand-in for SmartBrainLib (library): a brain that runs its owner's behaviours, core group first, then idle.
package net.tslat.smartbrainlib.api.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class SmartBrain<E extends LivingEntity & SmartBrainOwner<E>> extends Brain<E> {
    private final List<ExtendedBehaviour<? super E>> behaviours = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public SmartBrain(E owner) {
        behaviours.addAll((List) owner.getCoreTasks().getBehaviours());
        behaviours.addAll((List) owner.getIdleTasks().getBehaviours());
    }

    /** Starts every stopped behaviour that may start, then ticks or stops every running one. */
    public void tick(ServerLevel level, E entity) {
        // Runs all behaviours and no sensors; SmartBrainLib runs active activities only.
        long gameTime = level.getGameTime();
        for (ExtendedBehaviour<? super E> behaviour : behaviours) {
            if (!behaviour.isRunning()) behaviour.tryStart(level, entity, gameTime);
        }
        for (ExtendedBehaviour<? super E> behaviour : behaviours) {
            if (behaviour.isRunning()) behaviour.tickOrStop(level, entity, gameTime);
        }
    }
}
