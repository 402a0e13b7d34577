/*
 * Checks the rules under the jobs: how a server sync turns into a prediction and counts down, how
 * the heuristic averages past spells of each state, the 50-event history cap, the time format,
 * when the HUD draws nothing, and how dragging is clamped. Each test starts from TestGame.reset()
 * for the same isolation as JobsTest.
 */
package com.fennoto.weatherutils;

import static com.fennoto.weatherutils.TestGame.CLIENT;
import static com.fennoto.weatherutils.TestGame.leftButton;
import static com.fennoto.weatherutils.TestGame.pointerTo;
import static com.fennoto.weatherutils.TestGame.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fennoto.weatherutils.client.config.WeatherUtilsConfig;
import com.fennoto.weatherutils.client.gui.WeatherUtilsDragScreen;
import com.fennoto.weatherutils.client.hud.WeatherHudRenderer;
import com.fennoto.weatherutils.client.weather.WeatherTracker;
import com.fennoto.weatherutils.network.WeatherSyncPayload;
import com.fennoto.weatherutils.weather.WeatherEvent;
import com.fennoto.weatherutils.weather.WeatherPrediction;
import com.fennoto.weatherutils.weather.WeatherState;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_638;

/** The rules that the jobs rest on. */
class RulesTest {
    private final WeatherTracker tracker = WeatherTracker.getInstance();
    private class_638 world;

    @BeforeEach
    void reset() {
        world = TestGame.reset();
    }

    @Test
    void serverPredictionFollowsTheTimers() {
        // Map.of iterates in no fixed order, so each case must stand alone; this holds because
        // every onServerSync replaces the previous sync.
        Map<WeatherSyncPayload, WeatherPrediction> cases = Map.of(
                new WeatherSyncPayload(100, 200, 500, false, false), new WeatherPrediction(500, WeatherState.CLEAR, true),
                new WeatherSyncPayload(300, 200, 0, true, true), new WeatherPrediction(200, WeatherState.RAIN, true),
                new WeatherSyncPayload(200, 200, 0, true, true), new WeatherPrediction(200, WeatherState.CLEAR, true),
                new WeatherSyncPayload(300, 100, 0, true, false), new WeatherPrediction(100, WeatherState.THUNDER, true),
                new WeatherSyncPayload(300, 400, 0, true, false), new WeatherPrediction(300, WeatherState.CLEAR, true),
                new WeatherSyncPayload(300, 100, 0, false, false), new WeatherPrediction(300, WeatherState.THUNDER, true),
                new WeatherSyncPayload(300, 100, 0, false, true), new WeatherPrediction(300, WeatherState.RAIN, true));
        ticks(1);
        cases.forEach((payload, expected) -> {
            tracker.onServerSync(payload);
            // The payload text names the failing case in the assertion message.
            assertEquals(expected, tracker.predict(), payload.toString());
        });
        tracker.onServerSync(new WeatherSyncPayload(300, 100, 0, false, true));
        ticks(50); // time since the sync counts down
        // 50 ticks after the sync, the 300-tick countdown reads 250.
        assertEquals(new WeatherPrediction(250, WeatherState.RAIN, true), tracker.predict());
    }

    @Test
    void heuristicAveragesPerStateAndHistoryKeepsTheNewest50() {
        world.thundering = true;
        ticks(1);
        // With no spells on record, the heuristic falls back to a fixed length for each state:
        // 9600 after thunder, 18000 after rain, and 96000 after clear.
        assertEquals(new WeatherPrediction(9600, WeatherState.RAIN, false), tracker.predict());
        world.thundering = false;
        world.raining = true;
        ticks(1);
        assertEquals(new WeatherPrediction(18000, WeatherState.CLEAR, false), tracker.predict());
        world.raining = false;
        ticks(100);
        // Clear began on the tick rain stopped, so 99 of these 100 ticks count against 96000.
        assertEquals(new WeatherPrediction(96000 - 99, WeatherState.RAIN, false), tracker.predict());
        world.raining = true;
        ticks(1);
        world.raining = false;
        ticks(201);
        world.raining = true;
        ticks(1);
        world.raining = false;
        ticks(50); // clear spells of 100 and 201 ticks average 150; 49 have passed
        // Average 150 minus 49 elapsed gives 101.
        assertEquals(new WeatherPrediction(101, WeatherState.RAIN, false), tracker.predict());

        // Sixty alternating single-tick spells overfill the 50-event history.
        for (int i = 0; i < 60; i++) {
            world.raining = !world.raining;
            ticks(1);
        }
        List<WeatherEvent> before = List.copyOf(tracker.getHistory());
        world.raining = !world.raining;
        ticks(1);
        assertEquals(50, before.size());
        // One more event drops the oldest, so the list shifts by one.
        assertEquals(before.subList(1, 50), tracker.getHistory().subList(0, 49));
    }

    @Test
    void timeRemainingFormat() {
        // -1 means no estimate.
        assertEquals("Unknown", new WeatherPrediction(-1, WeatherState.RAIN, true).formatTimeRemaining());
        // 2450 ticks is 122 s, or 2:02; a heuristic value is prefixed with ~.
        assertEquals("~2:02", new WeatherPrediction(2450, WeatherState.RAIN, false).formatTimeRemaining());
        assertEquals("2:02", new WeatherPrediction(2450, WeatherState.RAIN, true).formatTimeRemaining());
    }

    @Test
    void hudDrawsNothingWhenOffHiddenOrWithoutAWorld() {
        List<Consumer<WeatherUtilsConfig>> hiders = List.of(
                config -> config.hudEnabled = false,
                config -> CLIENT.field_1690.field_1842 = true,
                config -> CLIENT.field_1687 = null,
                config -> config.showCurrentWeather = config.showTimer = config.showPrediction = config.showSyncSource = false);
        // Each hider runs alone on a fresh reset: first, 4 texts prove that the HUD is drawn, then
        // no fills prove that nothing is drawn, not even the box.
        for (Consumer<WeatherUtilsConfig> hide : hiders) {
            TestGame.reset();
            assertEquals(4, CLIENT.render().texts.size());
            hide.accept(WeatherUtilsConfig.get());
            assertTrue(CLIENT.render().fills.isEmpty());
        }
    }

    @Test
    void dragIsClampedToTheScreen() {
        CLIENT.method_1507(new WeatherUtilsDragScreen(null));
        WeatherUtilsConfig config = WeatherUtilsConfig.get();
        pointerTo(10, 10);
        leftButton(true);
        // The press on the HUD at (5, 5) and the move by (-8, -8) would give (-3, -3), which is
        // clamped to (0, 0).
        pointerTo(2, 2);
        assertEquals(List.of(0, 0), List.of(config.hudX, config.hudY));
        pointerTo(600, 400);
        leftButton(false);
        // The far corner is clamped to the 320 x 240 screen minus the HUD size from its last
        // render.
        assertEquals(List.of(320 - WeatherHudRenderer.LAST_WIDTH, 240 - WeatherHudRenderer.LAST_HEIGHT),
                List.of(config.hudX, config.hudY));
    }
}
