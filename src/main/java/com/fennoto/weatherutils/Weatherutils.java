package com.fennoto.weatherutils;

import com.fennoto.weatherutils.network.NetworkHandler;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod entry point.
 * Runs on BOTH client and server (Fabric convention for "main" entrypoint).
 * Server-side responsibilities: register packet types + start the server tick.
 */
public class Weatherutils implements ModInitializer {

    public static final String MOD_ID   = "weatherutils";
    public static final Logger LOGGER   = LoggerFactory.getLogger(MOD_ID);

    /**
     * Both calls run once at startup. The main entrypoint runs on client and server alike, so
     * nothing reached from here may depend on client-only classes.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("[WeatherUtils] Server-side initializing...");
        NetworkHandler.registerPayloads();
        NetworkHandler.registerServerTick();
    }
}
