/*
 * Tracks server tick timing and player latency in static shared state to decide when player damage
 * should be cancelled. Each server tick stamps a 100-slot ring buffer, refreshes the high-ping set
 * every 20 ticks, and recomputes the laggy flag from the buffer's TPS estimate. Callers read the
 * flag and the set through synchronized accessors or the volatile field.
 */
package com.belreto;

import com.belreto.config.LagProtectionConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class LagProtectionState {
    private static final long[] TICK_TIMES = new long[100];
    private static final Set<UUID> HIGH_PING_PLAYERS = new HashSet<>();
    private static LagProtectionConfig config = new LagProtectionConfig();
    private static long tickCount = 0;
    private static long serverTickCount = 0;
    private static volatile boolean laggyServer = false;

    private LagProtectionState() {
    }

    public static void initialize(LagProtectionConfig loadedConfig) {
        config = loadedConfig;
    }

    public static LagProtectionConfig config() {
        return config;
    }

    public static synchronized void onServerTick(MinecraftServer server) {
        long now = System.nanoTime();
        // The slot written here becomes the one getTPS treats as oldest once tickCount advances.
        TICK_TIMES[(int) (tickCount % TICK_TIMES.length)] = now;
        tickCount++;
        serverTickCount++;

        if (serverTickCount % 20L == 0L) {
            refreshPingCache(server);
        }

        // Until 100 ticks are recorded getTPS reports 20, so the flag starts false unless the
        // configured minimum exceeds 20.
        laggyServer = getTPS() < config.getMinServerTPS();
    }

    public static synchronized void refreshPingCache(MinecraftServer server) {
        // The set is rebuilt from scratch, so players who left or whose latency dropped fall out.
        HIGH_PING_PLAYERS.clear();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (getPing(player) > config.getMaxPlayerPing()) {
                HIGH_PING_PLAYERS.add(player.getUUID());
            }
        }
    }

    public static int getPing(ServerPlayer player) {
        try {
            return player.connection.latency();
        } catch (Throwable ignored) {
            // Any failure reading latency counts as zero ping, which never marks a player
            // high-ping.
            return 0;
        }
    }

    public static synchronized boolean isHighPing(ServerPlayer player) {
        return HIGH_PING_PLAYERS.contains(player.getUUID());
    }

    public static boolean isLaggyServer() {
        return laggyServer;
    }

    public static synchronized double getTPS() {
        if (tickCount < TICK_TIMES.length) {
            return 20.0;
        }

        int oldestIndex = (int) (tickCount % TICK_TIMES.length);
        int newestIndex = (int) ((tickCount - 1L) % TICK_TIMES.length);
        long elapsed = TICK_TIMES[newestIndex] - TICK_TIMES[oldestIndex];
        if (elapsed <= 0L) {
            return 20.0;
        }

        // 100 samples span 99 tick intervals
        double seconds = elapsed / 1_000_000_000.0;
        // Example: 100 ticks spanning 5 seconds gives 99 / 5 = 19.8 TPS, and faster ticking is
        // capped at 20.
        return Math.min(20.0, 99.0 / seconds);
    }

    public static synchronized List<UUID> snapshotHighPingPlayers() {
        return new ArrayList<>(HIGH_PING_PLAYERS);
    }

    public static boolean shouldCancelPlayerDamage(ServerPlayer player) {
        return laggyServer || isHighPing(player);
    }
}
