package com.fennoto.weatherutils.client;

import com.fennoto.weatherutils.Weatherutils;
import com.fennoto.weatherutils.client.command.WeatherCommand;
import com.fennoto.weatherutils.client.config.WeatherUtilsConfig;
import com.fennoto.weatherutils.client.hud.WeatherHudRenderer;
import com.fennoto.weatherutils.client.network.ClientNetworkHandler;
import com.fennoto.weatherutils.client.weather.WeatherTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * Client-side mod initializer (Fabric convention for "client" entrypoint).
 *
 * Wiring:
 *  - Load config on startup
 *  - Register client network handler
 *  - Register END_CLIENT_TICK to drive the WeatherTracker
 *  - Register HudRenderCallback to draw the HUD overlay
 *  - Register /wutils client command
 */
@Environment(EnvType.CLIENT)
public class WeatherutilsClient implements ClientModInitializer {

    /**
     * Everything here is registered once per launch. Fabric callbacks stay registered, so each
     * added handler runs on every tick, frame or command dispatch from then on.
     */
    @Override
    public void onInitializeClient() {
        Weatherutils.LOGGER.info("[WeatherUtils] Client initializing...");

        // Load config first so it's available before HUD renders
        WeatherUtilsConfig.load();

        // Register the client-side network receiver
        ClientNetworkHandler.register();

        // Drive the tracker every client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // END_CLIENT_TICK fires even while client.field_1687 is null. On those ticks
            // WeatherTracker.tick is simply not called, which keeps a null out of it.
            if (client.field_1687 != null) {
                WeatherTracker.getInstance().tick(client.field_1687);
            }
        });

        // Render the HUD overlay every frame
        HudRenderCallback.EVENT.register(WeatherHudRenderer::render);

        // Register /wutils command
        ClientCommandRegistrationCallback.EVENT.register(WeatherCommand::register);

        Weatherutils.LOGGER.info("[WeatherUtils] Client ready.");
    }
}
