/*
 * Fixed thresholds, 15.0 minimum TPS and 300 maximum ping, readable through getters but never
 * changed.
 */
package com.belreto.config;

public class LagProtectionConfig {
    private double minServerTPS = 15.0;
    private int maxPlayerPing = 300;

    public double getMinServerTPS() {
        return minServerTPS;
    }

    public int getMaxPlayerPing() {
        return maxPlayerPing;
    }
}
