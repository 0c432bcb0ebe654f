// Stand-in for Minecraft's ServerLevel: the server's world; particles are sent nowhere.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() {
        super(false);
    }

    @Override
    public ServerLevel getLevel() { return this; }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double xOffset, double yOffset, double zOffset, double speed) {
        // Returns count without sending; Minecraft returns the number of players reached.
        return count;
    }
}
