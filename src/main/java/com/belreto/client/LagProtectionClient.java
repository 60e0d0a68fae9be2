/*
 * Client-side entry point that performs no setup when the client initializes.
 */
package com.belreto.client;

import net.fabricmc.api.ClientModInitializer;

public class LagProtectionClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
