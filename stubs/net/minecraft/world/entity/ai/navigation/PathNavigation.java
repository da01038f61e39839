// Stand-in for Minecraft 1.21.1 (host): a mob's navigation; no path finding: each tick it moves the mob
// straight toward its goal by speed x movement-speed attribute.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private Entity targetEntity;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        // Always true here; the game returns false when it finds no path.
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        this.target = null;
        this.targetEntity = entity;
        this.speed = speed;
        return true;
    }

    public void stop() {
        target = null;
        targetEntity = null;
    }

    public boolean isDone() {
        return target == null && targetEntity == null;
    }

    public void tick() {
        if (isDone()) return;
        Vec3 goal = targetEntity != null ? targetEntity.position() : target;
        Vec3 from = mob.position();
        double distance = from.distanceTo(goal);
        double step = speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        if (distance <= step) {
            mob.setPos(goal.x, goal.y, goal.z);
            stop();
        } else {
            double f = step / distance;
            // The mob moves in y as well, through blocks, with no gravity or collision.
            mob.setPos(from.x + (goal.x - from.x) * f, from.y + (goal.y - from.y) * f, from.z + (goal.z - from.z) * f);
        }
    }
}
