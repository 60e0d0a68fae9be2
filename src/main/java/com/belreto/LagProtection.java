/*
 * Sets up lag protection at mod start: the shared state gets a fresh config, then a tick listener
 * feeds it each server tick and a damage gate consults it on every hit.
 */
package com.belreto;

import com.belreto.config.LagProtectionConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;

public class LagProtection implements ModInitializer {
    @Override
    public void onInitialize() {
        LagProtectionState.initialize(new LagProtectionConfig());
        ServerTickEvents.END_SERVER_TICK.register(LagProtectionState::onServerTick);
        // Returning false cancels the hit; entities that are not ServerPlayer always take damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
                !(entity instanceof ServerPlayer player && LagProtectionState.shouldCancelPlayerDamage(player)));
    }
}
