// Stand-in for Minecraft 1.21.1 (host): the client's own player, apart from the server player it plays as.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    public LocalPlayer(ClientLevel level, ClientPacketListener connection) {
        super(level);
        this.connection = connection;
    }

    /** The first non-air block along the look direction within the distance, else a miss. */
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        Vec3 eye = new Vec3(getX(), getEyeY(), getZ());
        Vec3 look = getLookAngle();
        for (double t = 0; t <= distance; t += 0.05) {
            Vec3 point = eye.add(look.x * t, look.y * t, look.z * t);
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (!level().getBlockState(pos).isAir()) return new BlockHitResult(point, Direction.UP, pos, false);
        }
        Vec3 end = eye.add(look.x * distance, look.y * distance, look.z * distance);
        return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end.x, end.y, end.z));
    }
}
