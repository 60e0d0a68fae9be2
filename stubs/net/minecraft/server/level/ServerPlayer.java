// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class ServerPlayer {
    private final UUID uuid = UUID.randomUUID();
    public Connection connection;

    public UUID getUUID() {
        return uuid;
    }

    /**
     * Deals no damage, unlike Minecraft's hurt; it only returns the listeners' verdict.
     */
    public boolean hurt(float amount) {
        return ServerLivingEntityEvents.ALLOW_DAMAGE.stream().allMatch(listener -> listener.allowDamage(this, null, amount));
    }

    public interface Connection {
        int latency();
    }
}
