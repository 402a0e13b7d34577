/*
 * Registers the weather sync payload type and a server end-of-tick handler that shares one static
 * tick counter. Every 20th tick, the handler reads the overworld's level properties into a
 * WeatherSyncPayload and sends it to each player who can receive it. registerPayloads must run
 * before any payload is sent.
 */
package com.fennoto.weatherutils.network;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5268;

public final class NetworkHandler {
    /**
     * Measured in server ticks, so 20 means a sync once per second at the standard rate of 20
     * ticks per second.
     */
    private static final int SYNC_INTERVAL = 20;
    private static int tickCounter = 0;

    private NetworkHandler() {}

    public static void registerPayloads() {
        PayloadTypeRegistry.playS2C().register(WeatherSyncPayload.ID, WeatherSyncPayload.CODEC);
    }

    public static void registerServerTick() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            // Only ticks 20, 40, 60 and so on fall through to build and send a payload.
            if (tickCounter % SYNC_INTERVAL != 0) {
                return;
            }

            // Weather values are read from the overworld's level properties
            class_3218 overworld = server.method_30002();
            // If the properties are not a class_5268, this cycle sends nothing.
            if (!(overworld.method_8401() instanceof class_5268 levelProps)) {
                return;
            }

            // Arguments bind by position to rainTime, thunderTime, clearWeatherTime, raining and
            // thundering.
            WeatherSyncPayload payload = new WeatherSyncPayload(
                    levelProps.method_190(),
                    levelProps.method_145(),
                    levelProps.method_155(),
                    levelProps.method_156(),
                    levelProps.method_203()
            );

            for (class_3222 player : server.method_3760().method_14571()) {
                // Skips clients that have not declared they accept this payload ID.
                if (ServerPlayNetworking.canSend(player, WeatherSyncPayload.ID)) {
                    ServerPlayNetworking.send(player, payload);
                }
            }
        });
    }
}
