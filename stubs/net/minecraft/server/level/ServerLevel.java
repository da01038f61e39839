// Stand-in for Minecraft 1.21.1 (host): the server's level; its tick ticks every entity once and advances the time.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private long gameTime;

    public ServerLevel() {
        super(null, false);
    }

    @Override
    public long getGameTime() {
        return gameTime;
    }

    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities.values()) {
            if (entity.isAlive() && entity.getUUID().equals(uuid)) return entity;
        }
        return null;
    }

    public int sendParticles(ParticleOptions particle, double x, double y,
            double z, int count, double dx, double dy, double dz, double speed) {
        // Sends nothing and returns 0, while the game sends the particles to nearby players and
        // returns how many it sent to.
        return 0;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity.isAlive()) entity.tick();
        }
        entities.values().removeIf(entity -> !entity.isAlive());
        gameTime++;
    }

}
