/*
 * Drives the mod through the stub server and checks whose hits are cancelled as ping and tick
 * speed change.
 */
package com.belreto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.Test;

public class LagProtectionTest {
    @Test
    public void cancelsDamageForHighPingAndLaggyServer() throws InterruptedException {
        new LagProtection().onInitialize();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer low = server.join(40);
        ServerPlayer high = server.join(500);
        ServerPlayer unknown = server.join(0);
        // A player with no connection is expected to still take damage.
        unknown.connection = null;
        server.tick(100, 0);
        assertTrue(low.hurt(1));
        assertTrue(unknown.hurt(1));
        // Ping 500 is above the 300 cap, so the hit is cancelled even while ticks run without
        // delay.
        assertFalse(high.hurt(1));
        // An 80 ms sleep per tick allows at most 12.5 ticks per second, below 15.0, so even ping
        // 40 is protected.
        server.tick(100, 80);
        assertFalse(low.hurt(1));
    }
}
