// Stand-in for SmartBrainLib (library): a sensor; the jobs rely on none of their readings, so they sense nothing.
package net.tslat.smartbrainlib.api.core.sensor;

import net.minecraft.world.entity.LivingEntity;

public abstract class ExtendedSensor<E extends LivingEntity> {
}
