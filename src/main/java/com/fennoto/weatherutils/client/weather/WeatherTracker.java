package com.fennoto.weatherutils.client.weather;

import com.fennoto.weatherutils.network.WeatherSyncPayload;
import com.fennoto.weatherutils.weather.WeatherEvent;
import com.fennoto.weatherutils.weather.WeatherPrediction;
import com.fennoto.weatherutils.weather.WeatherState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Core client-side brain of WeatherUtils.
 * <p>
 * Tracks weather state transitions, records event history, and predicts
 * upcoming weather changes based on average past durations per state,
 * plus optional server-synced ground truth from {@link WeatherSyncPayload}.
 */
@Environment(EnvType.CLIENT)
public class WeatherTracker {

    // ── Tuning knobs ─────────────────────────────────────────────────────
    private static final int MAX_HISTORY = 50;

    /** How many ticks before server-synced data is considered stale (5 seconds). */
    private static final long SYNC_STALE_TICKS = 100;

    // ── Singleton ────────────────────────────────────────────────────────
    private static final WeatherTracker INSTANCE = new WeatherTracker();

    public static WeatherTracker getInstance() {
        return INSTANCE;
    }

    // ── State ────────────────────────────────────────────────────────────

    private WeatherState currentState = WeatherState.CLEAR;
    /**
     * -1 means not yet initialized. The first tick seeds the state, and reset restores this
     * marker.
     */
    private long stateStartTick = -1L;
    private final List<WeatherEvent> history = new ArrayList<>();

    // ── Server-synced ground truth ───────────────────────────────────────
    private boolean serverSynced = false;
    private int syncedRainTime;
    private int syncedThunderTime;
    private int syncedClearTime;
    private boolean syncedRaining;
    private boolean syncedThundering;
    private long lastSyncTick = -1L;

    // ── Tick / Detect ────────────────────────────────────────────────────

    /**
     * Called every client tick. Detects weather state changes and records
     * them into the event history.
     */
    public void tick(class_638 world) {
        long gameTime = world.method_75260();
        WeatherState detected = detectState(world);

        // No event is recorded on the first tick. The first recorded event therefore starts when
        // tracking began, not when that weather began.
        if (stateStartTick < 0) {
            // First tick — initialize
            currentState = detected;
            stateStartTick = gameTime;
            return;
        }

        if (detected != currentState) {
            // Weather changed — record the event
            long duration = gameTime - stateStartTick;
            history.add(new WeatherEvent(currentState, stateStartTick, duration));

            // Trim history
            if (history.size() > MAX_HISTORY) {
                // One event is added per change, so removing one keeps history at no more than 50
                // entries, dropping the oldest.
                history.removeFirst();
            }

            currentState = detected;
            stateStartTick = gameTime;
        }

        // Check if server sync data is stale
        if (serverSynced && (gameTime - lastSyncTick) > SYNC_STALE_TICKS) {
            // At 20 ticks per second, a sync must arrive at least every 100 ticks to stay marked
            // synced. This check is skipped on the initializing tick.
            serverSynced = false;
        }
    }

    // ── Server sync ──────────────────────────────────────────────────────

    /**
     * Called when a {@link WeatherSyncPayload} is received from the server.
     * Updates the ground-truth weather state.
     */
    public void onServerSync(WeatherSyncPayload payload) {
        serverSynced = true;
        syncedRainTime = payload.rainTime();
        syncedThunderTime = payload.thunderTime();
        syncedClearTime = payload.clearWeatherTime();
        syncedRaining = payload.raining();
        syncedThundering = payload.thundering();

        class_638 world = class_310.method_1551().field_1687;
        // Without a world, lastSyncTick is 0. Once game time exceeds 100, the next tick then
        // treats the sync as stale.
        lastSyncTick = world != null ? world.method_75260() : 0;
    }

    // ── Prediction ───────────────────────────────────────────────────────

    /**
     * Predicts the next weather state and estimated duration.
     * Uses server-synced data when available, otherwise falls back to
     * the history-based heuristic.
     */
    public WeatherPrediction predict() {
        if (serverSynced) {
            return predictFromServer();
        }
        return predictHeuristic();
    }

    /** Prediction from actual server-side weather tick values. */
    private WeatherPrediction predictFromServer() {
        // Compensate for ticks elapsed since last sync
        long elapsed = 0;
        class_638 world = class_310.method_1551().field_1687;
        if (world != null) {
            elapsed = world.method_75260() - lastSyncTick;
        }

        int rainTime = (int) Math.max(0, syncedRainTime - elapsed);
        int thunderTime = (int) Math.max(0, syncedThunderTime - elapsed);
        int clearTime = (int) Math.max(0, syncedClearTime - elapsed);

        // If there's a forced clear pending, show that
        if (clearTime > 0) {
            return new WeatherPrediction(clearTime, WeatherState.CLEAR, true);
        }

        // If it's currently raining AND thundering, show whichever ends first
        if (syncedRaining && syncedThundering) {
            int remaining = Math.min(rainTime, thunderTime);
            // On a tie, rain ending wins and the next state is CLEAR.
            WeatherState next = (rainTime <= thunderTime) ? WeatherState.CLEAR : WeatherState.RAIN;
            return new WeatherPrediction(remaining, next, true);
        }

        if (syncedRaining) {
            // Currently raining only — check if thunder starts before rain ends
            if (thunderTime < rainTime) {
                return new WeatherPrediction(thunderTime, WeatherState.THUNDER, true);
            }
            return new WeatherPrediction(rainTime, WeatherState.CLEAR, true);
        }

        // Clear — next transition is when rainTime runs out
        boolean willThunderWhenRainStarts = (thunderTime < rainTime) != syncedThundering;
        WeatherState next = willThunderWhenRainStarts ? WeatherState.THUNDER : WeatherState.RAIN;
        return new WeatherPrediction(rainTime, next, true);
    }

    /** Prediction from the average recorded duration of the current state. */
    private WeatherPrediction predictHeuristic() {
        long avgDuration = getAverageDuration(currentState);
        long elapsed = getElapsedTicks();
        // Once the current state outlasts its average, the estimate stays at 0.
        long estimated = Math.max(0, avgDuration - elapsed);
        WeatherState likely = getLikelyNextState(currentState);
        return new WeatherPrediction(estimated, likely, false);
    }

    // ── Heuristic helpers ────────────────────────────────────────────────

    private long getAverageDuration(WeatherState state) {
        long sum = 0;
        int count = 0;
        for (WeatherEvent event : history) {
            if (event.state() == state) {
                sum += event.duration();
                count++;
            }
        }
        // Integer division truncates: durations 12000 and 18001 average to 15000. The fixed values
        // below apply only when history holds no event for the state.
        if (count > 0) return sum / count;

        // These switches have no default and cover every constant, so adding a WeatherState
        // constant stops them compiling until each one handles it.
        return switch (state) {
            case CLEAR -> 96000L;
            case RAIN -> 18000L;
            case THUNDER -> 9600L;
        };
    }

    private WeatherState getLikelyNextState(WeatherState current) {
        return switch (current) {
            case CLEAR -> WeatherState.RAIN;
            case RAIN -> WeatherState.CLEAR;
            case THUNDER -> WeatherState.RAIN;
        };
    }

    // ── State detection ──────────────────────────────────────────────────

    private WeatherState detectState(class_638 world) {
        // method_8546 is checked first, so when both calls are true the state is THUNDER.
        if (world.method_8546()) {
            return WeatherState.THUNDER;
        } else if (world.method_8419()) {
            return WeatherState.RAIN;
        }
        return WeatherState.CLEAR;
    }

    /**
     * Returns elapsed ticks since the current weather state began.
     */
    public long getElapsedTicks() {
        class_638 world = class_310.method_1551().field_1687;
        if (world == null || stateStartTick < 0) return 0;
        return world.method_75260() - stateStartTick;
    }

    /**
     * Returns elapsed weather duration formatted as a human-readable string.
     */
    public String formatElapsed() {
        long ticks = getElapsedTicks();
        // For example, 1250 ticks is 62 seconds and prints "1:02". Minutes are not wrapped into
        // hours.
        long totalSeconds = ticks / 20;
        return String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public WeatherState getCurrentState() {
        return currentState;
    }

    public boolean isServerSynced() {
        return serverSynced;
    }

    /**
     * Returns an unmodifiable view of the recorded weather event history.
     */
    public List<WeatherEvent> getHistory() {
        // The view is read-only but reflects later changes to history.
        return Collections.unmodifiableList(history);
    }

    /**
     * Resets all tracked state (e.g. on world change).
     */
    public void reset() {
        // The synced values are left as they are. They are ignored while serverSynced is false and
        // overwritten by the next sync.
        currentState = WeatherState.CLEAR;
        stateStartTick = -1L;
        history.clear();
        serverSynced = false;
        lastSyncTick = -1L;
    }
}
