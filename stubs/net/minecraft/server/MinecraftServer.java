// Stand-in for Minecraft's server: starts the mod as Fabric would, joins players and runs ticks.
package net.minecraft.server;

import com.belreto.LagProtection;
import com.belreto.LagProtectionState;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }

    /**
     * No real server has this; it only adds a player whose latency is fixed at the given ping.
     */
    public ServerPlayer join(int ping) {
        ServerPlayer player = new ServerPlayer();
        player.connection = () -> ping;
        playerList.add(player);
        return player;
    }

    /**
     * Only sleeps and fires end-tick listeners, with no world tick as in Minecraft.
     */
    public void tick(int times, long millis) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(millis);
            ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(this));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        new LagProtection().onInitialize();
        MinecraftServer server = new MinecraftServer();
        for (int i = 1; i < args.length; i++) {
            server.join(Integer.parseInt(args[i]));
        }
        server.tick(120, Long.parseLong(args[0]));
        System.out.println("TPS " + LagProtectionState.getTPS());
        for (ServerPlayer player : server.playerList) {
            System.out.println("ping " + player.connection.latency() + " hurt " + player.hurt(1));
        }
    }

    public static class PlayerList extends ArrayList<ServerPlayer> {
        public PlayerList getPlayers() {
            return this;
        }
    }
}
