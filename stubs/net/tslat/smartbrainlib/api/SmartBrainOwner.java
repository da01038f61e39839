// Stand-in for SmartBrainLib (library): an entity whose brain is built from its sensors and task groups.
package net.tslat.smartbrainlib.api;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public interface SmartBrainOwner<T extends LivingEntity & SmartBrainOwner<T>> {
    List<? extends ExtendedSensor<? extends T>> getSensors();

    default BrainActivityGroup<? extends T> getCoreTasks() {
        return BrainActivityGroup.coreTasks();
    }

    default BrainActivityGroup<? extends T> getIdleTasks() {
        return BrainActivityGroup.idleTasks();
    }

    /** Runs the brain for one server tick. */
    @SuppressWarnings("unchecked")
    default void tickBrain(T entity) {
        ((SmartBrain<T>) entity.getBrain()).tick((ServerLevel) entity.level(), entity);
    }
}
