// Stand-in for SmartBrainLib (library): the behaviours of one activity, in priority order.
package net.tslat.smartbrainlib.api.core;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Unlike SmartBrainLib, where groups carry an activity and priority, both factories here build the
 * same immutable behaviour list.
 */
public class BrainActivityGroup<T extends LivingEntity & SmartBrainOwner<T>> {
    private final List<ExtendedBehaviour<? super T>> behaviours;

    private BrainActivityGroup(List<ExtendedBehaviour<? super T>> behaviours) {
        this.behaviours = behaviours;
    }

    public List<ExtendedBehaviour<? super T>> getBehaviours() {
        return behaviours;
    }

    @SafeVarargs
    public static <T extends LivingEntity & SmartBrainOwner<T>> BrainActivityGroup<T> coreTasks(ExtendedBehaviour<? super T>... behaviours) {
        return new BrainActivityGroup<T>(List.of(behaviours));
    }

    @SafeVarargs
    public static <T extends LivingEntity & SmartBrainOwner<T>> BrainActivityGroup<T> idleTasks(ExtendedBehaviour<? super T>... behaviours) {
        return new BrainActivityGroup<T>(List.of(behaviours));
    }
}
