/*
 * Keeps the HUD switches and position in one static instance, which Gson reads from and writes to
 * weatherutils.json in the loader's config folder as pretty-printed JSON. load() starts from
 * defaults and overlays the file, while save() writes whatever instance is current, so a change
 * made through get() reaches disk only after save().
 */
package com.fennoto.weatherutils.client.config;

import com.fennoto.weatherutils.Weatherutils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * HUD settings, kept in config/weatherutils.json. One shared instance; load() replaces it.
 */
@Environment(EnvType.CLIENT)
public class WeatherUtilsConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static WeatherUtilsConfig instance = new WeatherUtilsConfig();

    public boolean hudEnabled = true;
    public boolean showCurrentWeather = true;
    public boolean showTimer = true;
    public boolean showPrediction = true;
    public boolean showSyncSource = true;
    public int hudX = 5;
    public int hudY = 5;

    public static WeatherUtilsConfig get() {
        return instance;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("weatherutils.json");
    }

    /**
     * A missing, unreadable or broken file leaves the defaults in place.
     */
    public static void load() {
        // The object is swapped rather than its fields changed, so a reference taken from get()
        // before load() keeps the old values; call get() again afterwards.
        instance = new WeatherUtilsConfig();
        if (!Files.exists(file())) return;
        try (Reader reader = Files.newBufferedReader(file())) {
            // Gson builds the object through the implicit no-arg constructor, so a key missing
            // from the JSON keeps its field default; a file holding only hudX leaves every switch
            // true.
            WeatherUtilsConfig loaded = GSON.fromJson(reader, WeatherUtilsConfig.class);
            // An empty file parses to null, which keeps the defaults set above.
            if (loaded != null) instance = loaded;
        } catch (IOException | JsonParseException e) {
            // A truncated file such as {"hudX": throws JsonParseException and ends here, leaving
            // hudX at 5.
            Weatherutils.LOGGER.warn("[WeatherUtils] Could not read {}, using defaults: {}", file(), e.toString());
        }
    }

    public static void save() {
        try {
            // Creates the config folder on first save; a failure is only logged, so the settings
            // stay in memory but not on disk.
            Files.createDirectories(file().getParent());
            try (Writer writer = Files.newBufferedWriter(file())) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            Weatherutils.LOGGER.warn("[WeatherUtils] Could not save {}: {}", file(), e.toString());
        }
    }
}
