// Stand-in for SmartBrainLib (library): the nearby-players sensor (senses nothing here).
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public class NearbyPlayersSensor<E extends LivingEntity> extends ExtendedSensor<E> {
}
