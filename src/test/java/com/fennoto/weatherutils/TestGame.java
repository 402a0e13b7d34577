/*
 * The harness shared by both test classes. A static initializer runs each main and then each
 * client entrypoint once, as the game does at start-up, and registers client commands into
 * COMMANDS. reset() rebuilds the per-test state: the config file, the settings, the tracker, the
 * screen, the world and a server holding two players. ticks() advances the client, while
 * pointerTo() and leftButton() drive the real system pointer through java.awt.Robot, each followed
 * by five rendered frames so the screen sees the input.
 */
package com.fennoto.weatherutils;

import com.fennoto.weatherutils.client.config.WeatherUtilsConfig;
import com.fennoto.weatherutils.client.weather.WeatherTracker;
import com.mojang.brigadier.CommandDispatcher;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;

/** The game as the host joins it: the mod initialised once per run, as the game does. */
final class TestGame {
    static final class_310 CLIENT = class_310.method_1551();
    static final CommandDispatcher<FabricClientCommandSource> COMMANDS = new CommandDispatcher<>();
    /**
     * The same path WeatherUtilsConfig writes to, so tests can delete and read the mod's file.
     */
    static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("weatherutils.json");
    static final class_3222 VANILLA_PLAYER = new class_3222(false);
    /**
     * The two players differ only in the constructor flag; j2 needs both.
     */
    static final class_3222 MODDED_PLAYER = new class_3222(true);
    static MinecraftServer server;
    /**
     * Created on first use by robot().
     */
    private static Robot robot;

    static {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        // Registry access is passed as null.
        ClientCommandRegistrationCallback.EVENT.invoker().register(COMMANDS, null);
    }

    private TestGame() {}

    /** A new clear world and server, default settings, no screen shown and an empty tracker. */
    static class_638 reset() {
        try {
            // With no file, the load below yields pure defaults.
            Files.deleteIfExists(CONFIG_FILE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        WeatherUtilsConfig.load();
        WeatherTracker.getInstance().reset();
        CLIENT.method_1507(null);
        CLIENT.field_1690.field_1842 = false;
        CLIENT.field_1687 = new class_638();
        server = new MinecraftServer();
        // The vanilla player is added first, so a sync to it would fail before the modded player
        // is reached.
        server.method_3760().method_14571().add(VANILLA_PLAYER);
        server.method_3760().method_14571().add(MODDED_PLAYER);
        return CLIENT.field_1687;
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            CLIENT.tick();
        }
    }

    /** Moves the real pointer to a point of the window (at 0, 0), then renders a few frames. */
    static void pointerTo(int x, int y) {
        robot().mouseMove(x, y);
        frames();
    }

    static void leftButton(boolean down) {
        if (down) {
            robot().mousePress(InputEvent.BUTTON1_DOWN_MASK);
        } else {
            robot().mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
        frames();
    }

    private static void frames() {
        for (int i = 0; i < 5; i++) {
            // The 20 ms pause gives the system time to deliver the pointer event before each
            // frame.
            robot().delay(20);
            CLIENT.render();
        }
    }

    private static Robot robot() {
        try {
            if (robot == null) {
                CLIENT.render(); // makes the window before the pointer moves over it
                robot = new Robot();
            }
            return robot;
        } catch (AWTException e) {
            // Robot throws AWTException where low-level input is not allowed, as in a headless
            // run.
            throw new IllegalStateException(e);
        }
    }
}
