// Stand-in for SmartBrainLib (library): the nearby-living-entities sensor (senses nothing here).
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public class NearbyLivingEntitySensor<E extends LivingEntity> extends ExtendedSensor<E> {
}
