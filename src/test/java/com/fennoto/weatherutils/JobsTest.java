/*
 * End-to-end tests of the mod's eleven behaviours, driven through the TestGame harness. Each test
 * starts from TestGame.reset(), because the tracker and config are process-wide singletons and
 * would otherwise carry state from one test into the next. Tests advance client ticks with ticks()
 * and run /wutils through the shared dispatcher. They press screen buttons by their labels and
 * compare the texts a render produced, including exact strings, positions and colours. The drag
 * test moves the real pointer, so it needs a display where java.awt.Robot can run.
 */
package com.fennoto.weatherutils;

import static com.fennoto.weatherutils.TestGame.CLIENT;
import static com.fennoto.weatherutils.TestGame.COMMANDS;
import static com.fennoto.weatherutils.TestGame.CONFIG_FILE;
import static com.fennoto.weatherutils.TestGame.MODDED_PLAYER;
import static com.fennoto.weatherutils.TestGame.leftButton;
import static com.fennoto.weatherutils.TestGame.pointerTo;
import static com.fennoto.weatherutils.TestGame.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fennoto.weatherutils.client.WeatherutilsClient;
import com.fennoto.weatherutils.client.WeatherutilsDataGenerator;
import com.fennoto.weatherutils.client.config.WeatherUtilsConfig;
import com.fennoto.weatherutils.client.gui.WeatherUtilsConfigScreen;
import com.fennoto.weatherutils.client.gui.WeatherUtilsDragScreen;
import com.fennoto.weatherutils.client.weather.WeatherTracker;
import com.fennoto.weatherutils.mixin.client.OptionsScreenMixin;
import com.fennoto.weatherutils.network.WeatherSyncPayload;
import com.fennoto.weatherutils.weather.WeatherEvent;
import com.fennoto.weatherutils.weather.WeatherPrediction;
import com.fennoto.weatherutils.weather.WeatherState;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_5268;
import net.minecraft.class_638;

/** One test for each job of the mod, J1 to J11, through the host stand-ins. */
class JobsTest {
    /**
     * Only a cached reference to the singleton; its state is cleared by TestGame.reset() before
     * each test.
     */
    private final WeatherTracker tracker = WeatherTracker.getInstance();
    private class_638 world;

    @BeforeEach
    void reset() {
        // The new client world whose raining and thundering flags the tests flip between ticks.
        world = TestGame.reset();
    }

    /** Clear for 100 ticks, rain for 40, thunder for 20, then clear again. */
    private void weatherSpells() {
        // The tracker stamps this first spell from tick 1, so with the steps below the spells
        // start at ticks 1, 101 and 141.
        ticks(100);
        world.raining = true;
        ticks(40);
        world.thundering = true;
        ticks(20);
        world.raining = world.thundering = false;
        // This last clear tick lets the tracker see the change, which closes the 20-tick thunder
        // spell into history.
        ticks(1);
    }

    private List<String> wutils() throws CommandSyntaxException {
        // A new source each call, so the returned lines are only this run's feedback.
        FabricClientCommandSource source = new FabricClientCommandSource();
        COMMANDS.execute("wutils", source);
        return source.chat.stream().map(line -> line.getString()).toList();
    }

    @Test
    void j1EntrypointsAndMixinLoadFromModJson() {
        FabricLoader loader = FabricLoader.getInstance();
        // Only the first entrypoint of each kind is checked.
        assertInstanceOf(Weatherutils.class, loader.getEntrypoints("main", ModInitializer.class).get(0));
        assertInstanceOf(WeatherutilsClient.class, loader.getEntrypoints("client", ClientModInitializer.class).get(0));
        assertInstanceOf(WeatherutilsDataGenerator.class,
                loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class).get(0));
        assertEquals(List.of(OptionsScreenMixin.class), loader.getMixinClasses(class_429.class));
        // Only the modded player is asked about here; j2 relies on the vanilla one not being sent
        // to.
        assertTrue(ServerPlayNetworking.canSend(MODDED_PLAYER, WeatherSyncPayload.ID));
    }

    @Test
    void j2EveryTwentiethServerTickSyncsModdedPlayersOnly() {
        class_5268 weather = TestGame.server.method_30002().properties;
        weather.rainTime = 5000;
        weather.thunderTime = 3000;
        // Ticks until the first sync arrives, at most 20 ticks, so the phase of the 20-tick cycle
        // is known.
        for (int i = 0; i < 20 && !tracker.isServerSynced(); i++) {
            TestGame.server.tick();
        }
        // After this reset, any sync seen must come from a later cycle.
        tracker.reset();
        for (int i = 0; i < 19; i++) {
            TestGame.server.tick();
        }
        // Nineteen ticks after a sync, no sync has come.
        assertFalse(tracker.isServerSynced());
        TestGame.server.tick(); // the vanilla player, listed first, would throw if sent to
        // The world is clear with rain due in 5000 ticks and thunder in 3000; read on the tick the
        // sync arrives, this predicts thunder in 5000 ticks from server data.
        assertEquals(new WeatherPrediction(5000, WeatherState.THUNDER, true), tracker.predict());
    }

    @Test
    void j3SyncIsUsedUntilOver100TicksOld() {
        ticks(1);
        // Synced one tick in; 100 ticks later the 5000 countdown reads 4900 and still counts as
        // server data.
        tracker.onServerSync(new WeatherSyncPayload(5000, 9000, 0, false, false));
        ticks(100);
        assertEquals(new WeatherPrediction(4900, WeatherState.RAIN, true), tracker.predict());
        // At 101 ticks old the sync is dropped and the prediction falls back to the heuristic.
        ticks(1);
        assertFalse(tracker.predict().isServerSynced());
    }

    @Test
    void j4WeatherChangesRecordEvents() {
        weatherSpells();
        // The spell lengths follow weatherSpells: clear 1 to 100, rain 101 to 140, thunder 141 to
        // 160.
        assertEquals(List.of(new WeatherEvent(WeatherState.CLEAR, 1, 100), new WeatherEvent(WeatherState.RAIN, 101, 40),
                new WeatherEvent(WeatherState.THUNDER, 141, 20)), tracker.getHistory());
        assertEquals(WeatherState.CLEAR, tracker.getCurrentState());
    }

    @Test
    void j5HudFrameDrawsFourLines() {
        ticks(101);
        List<class_332.Text> texts = CLIENT.render().texts;
        // After 101 clear ticks, 100 have elapsed (0:05), and with no history the heuristic gives
        // 96000 - 100 = 95900 ticks, 4795 s, shown as ~79:55. The lines sit 4 pixels in from the
        // default hudX and hudY of 5, 11 pixels apart, with ARGB colours.
        assertEquals(List.of(new class_332.Text("☀ Clear", 9, 9, 0xFFFFFF55),
                new class_332.Text("⏱ 0:05 | ~79:55 left", 9, 20, 0xFFCCCCCC),
                new class_332.Text("→ Next: Rain", 9, 31, 0xFF55FFFF),
                new class_332.Text("⚠ Heuristic", 9, 42, 0xFFFFAA00)), texts);
    }

    @Test
    void j6WutilsReportsWithHistoryNewestFirst() throws CommandSyntaxException {
        // With no spells yet, the report says the history is empty.
        assertTrue(wutils().contains("    No recorded events yet."));
        weatherSpells();
        List<String> report = wutils();
        assertEquals("  Weather: ☀ Clear", report.get(3));
        assertEquals("  Source: ⚠ Heuristic Estimate", report.get(7));
        // Newest first, with durations from WeatherEvent.formatDuration: thunder 20 ticks is 0:01,
        // rain 40 is 0:02 and clear 100 is 0:05.
        assertEquals(List.of("  📃 History (last 3 events)", "  • ⚡ Thunder — 0:01", "  • ☂ Rain — 0:02",
                "  • ☀ Clear — 0:05"), report.subList(9, 13));
        // Text after the literal is rejected.
        assertThrows(CommandSyntaxException.class, () -> COMMANDS.execute("wutils x", new FabricClientCommandSource()));
    }

    @Test
    void j7OptionsButtonOpensSettings() {
        class_437 options = class_429.create();
        CLIENT.method_1507(options);
        // The WeatherUtils button is added to the options screen by the mixin checked in j1.
        options.button("WeatherUtils").press();
        assertInstanceOf(WeatherUtilsConfigScreen.class, CLIENT.screen);
    }

    @Test
    void j8TogglesFlipAndDoneSavesAndReturns() throws Exception {
        class_437 options = class_429.create();
        CLIENT.method_1507(options);
        options.button("WeatherUtils").press();
        class_437 settings = CLIENT.screen;
        // The settings title is drawn in opaque white.
        assertTrue(CLIENT.render().texts.stream().anyMatch(t -> t.text().equals("WeatherUtils Configuration") && t.color() == 0xFFFFFFFF));
        for (String toggle : List.of("HUD Enabled", "Show Current Weather", "Show Timer", "Show Prediction", "Show Sync Source")) {
            // Each toggle starts true, and after one press its label reads false.
            settings.button(toggle + ": true").press();
            settings.button(toggle + ": false");
        }
        settings.button("Edit HUD").press();
        assertInstanceOf(WeatherUtilsDragScreen.class, CLIENT.screen);
        // Closes the drag screen, so that Done is then pressed on the settings screen.
        CLIENT.screen.method_25419();
        settings.button("Done").press();
        // Done returns to the screen that opened the settings and writes the file.
        assertSame(options, CLIENT.screen);
        assertTrue(Files.readString(CONFIG_FILE).contains("\"showSyncSource\": false"));
        // Reloading from disk proves that every flipped switch was saved as false.
        WeatherUtilsConfig.load();
        WeatherUtilsConfig config = WeatherUtilsConfig.get();
        assertFalse(config.hudEnabled || config.showCurrentWeather || config.showTimer || config.showPrediction);
    }

    @Test
    void j9DraggingTheHudMovesAndSavesIt() {
        class_437 settings = new WeatherUtilsConfigScreen(null);
        CLIENT.method_1507(new WeatherUtilsDragScreen(settings));
        assertTrue(CLIENT.render().texts.stream().anyMatch(t -> t.text().startsWith("Click and drag") && t.color() == 0xFFFFFFFF));
        WeatherUtilsConfig config = WeatherUtilsConfig.get();
        // The press at (10, 10) lands on the HUD at its default (5, 5); moving by (50, 30) before
        // release gives (55, 35).
        pointerTo(10, 10);
        leftButton(true);
        pointerTo(60, 40);
        leftButton(false);
        assertEquals(List.of(55, 35), List.of(config.hudX, config.hudY));
        // A press at (300, 200) misses the HUD, so dragging from there moves nothing.
        pointerTo(300, 200);
        leftButton(true);
        pointerTo(250, 150);
        leftButton(false);
        assertEquals(List.of(55, 35), List.of(config.hudX, config.hudY));
        // Closing the drag screen returns to its parent and saves, as the reload of 55 shows.
        CLIENT.screen.method_25419();
        assertSame(settings, CLIENT.screen);
        WeatherUtilsConfig.load();
        assertEquals(55, WeatherUtilsConfig.get().hudX);
    }

    @Test
    void j10SettingsLoadAgainAndABrokenFileGivesDefaults() throws Exception {
        WeatherUtilsConfig.get().hudX = 42;
        WeatherUtilsConfig.save();
        WeatherUtilsConfig.load();
        assertEquals(42, WeatherUtilsConfig.get().hudX);
        // A truncated file falls back to the default hudX of 5 instead of the 42 saved before.
        Files.writeString(CONFIG_FILE, "{\"hudX\": ");
        WeatherUtilsConfig.load();
        assertEquals(5, WeatherUtilsConfig.get().hudX);
    }

    @Test
    void j11DatagenCreatesOnePack() {
        FabricDataGenerator generator = new FabricDataGenerator();
        FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        // The generator counts packs, and the mod's entrypoint creates exactly one.
        assertEquals(1, generator.packs.size());
    }
}
