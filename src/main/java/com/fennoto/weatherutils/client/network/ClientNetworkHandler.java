package com.fennoto.weatherutils.client.network;

import com.fennoto.weatherutils.Weatherutils;
import com.fennoto.weatherutils.client.weather.WeatherTracker;
import com.fennoto.weatherutils.network.WeatherSyncPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/**
 * Handles the client side of the {@link WeatherSyncPayload} network protocol.
 */
@Environment(EnvType.CLIENT)
public final class ClientNetworkHandler {

    private ClientNetworkHandler() {}

    /**
     * Register the {@link WeatherSyncPayload} receiver on the client.
     */
    public static void register() {
        // This registers globally under WeatherSyncPayload.ID, so register should run only once.
        ClientPlayNetworking.registerGlobalReceiver(WeatherSyncPayload.ID, (payload, context) -> {
            // Run on the main thread
            class_310.method_1551().execute(() -> {
                // WeatherTracker has no locking. Deferring through execute keeps this update off
                // the receiver callback and in line with the other tracker calls.
                WeatherTracker.getInstance().onServerSync(payload);
            });
        });
        Weatherutils.LOGGER.info("[WeatherUtils] Client network handler registered.");
    }
}
