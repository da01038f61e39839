// Stand-in for Minecraft 1.21.1 (host): turns a mob's head toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(double x, double y, double z) {
        double dx = x - mob.getX(), dz = z - mob.getZ();
        mob.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90f);
    }
}
