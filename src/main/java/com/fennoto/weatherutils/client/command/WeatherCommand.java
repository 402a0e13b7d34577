/*
 * Builds the client-side /wutils command, which takes no arguments and prints a multi-line weather
 * report into chat. Each run reads the shared WeatherTracker for the current state, a prediction
 * and the event history, then sends one feedback line per item: header, current weather, elapsed
 * time, time remaining, next state, whether the prediction is server-synced, and up to ten past
 * events, each framed by separator lines.
 */
package com.fennoto.weatherutils.client.command;

import com.fennoto.weatherutils.client.weather.WeatherTracker;
import com.fennoto.weatherutils.weather.WeatherEvent;
import com.fennoto.weatherutils.weather.WeatherPrediction;
import com.fennoto.weatherutils.weather.WeatherState;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_7157;

/**
 * Registers the /wutils client command.
 *
 * Prints a detailed weather report to the player's chat:
 *  - Current weather state
 *  - Elapsed duration
 *  - Predicted time remaining
 *  - Next predicted state
 *  - Server-sync vs heuristic indicator
 *  - Recent weather history
 */
@Environment(EnvType.CLIENT)
public final class WeatherCommand {

    /**
     * Separator sent before and after the header, above the history block, and as the closing line
     * of the report.
     */
    private static final String DIVIDER =
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550";

    private WeatherCommand() {}

    /**
     * Registers a bare literal with no arguments or subcommands, so only the exact input /wutils
     * reaches execute.
     */
    public static void register(
            CommandDispatcher<FabricClientCommandSource> dispatcher,
            class_7157 registryAccess) {

        dispatcher.register(ClientCommandManager.literal("wutils")
                .executes(WeatherCommand::execute));
    }

    /**
     * Always returns Command.SINGLE_SUCCESS, whatever the tracker holds.
     */
    private static int execute(CommandContext<FabricClientCommandSource> context) {
        FabricClientCommandSource source = context.getSource();
        WeatherTracker tracker = WeatherTracker.getInstance();

        // State and prediction are fetched once up front, so every line of this report uses the
        // same values instead of calling the tracker again per line.
        WeatherState   current    = tracker.getCurrentState();
        WeatherPrediction pred   = tracker.predict();

        // Header
        source.sendFeedback(class_2561.method_43470(DIVIDER).method_27692(class_124.field_1065));
        source.sendFeedback(class_2561.method_43470("  \u2601 WeatherUtils Report").method_27695(class_124.field_1065, class_124.field_1067));
        source.sendFeedback(class_2561.method_43470(DIVIDER).method_27692(class_124.field_1065));

        // Current state line
        class_5250 currentLine = class_2561.method_43470("  Weather: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(current.icon() + " " + current.displayName())
                        .method_27692(current.color()));
        // Each data line joins a label piece with one fixed style to a separately styled value
        // piece; weather states take their own colour from color().
        source.sendFeedback(currentLine);

        // Elapsed
        class_5250 elapsedLine = class_2561.method_43470("  Elapsed: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(tracker.formatElapsed()).method_27692(class_124.field_1068));
        source.sendFeedback(elapsedLine);

        // Time remaining
        class_5250 remainingLine = class_2561.method_43470("  Remaining: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(pred.formatTimeRemaining()).method_27692(class_124.field_1068));
        source.sendFeedback(remainingLine);

        // Next state
        class_5250 nextLine = class_2561.method_43470("  Next: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(pred.nextState().icon() + " " + pred.nextState().displayName())
                        .method_27692(pred.nextState().color()));
        source.sendFeedback(nextLine);

        // Sync source
        String syncLabel = pred.isServerSynced() ? "\u2705 Server-Synced" : "\u26a0 Heuristic Estimate";
        // Label and colour both test isServerSynced(), so a synced prediction and a heuristic one
        // differ in text and colour alike.
        class_124 syncColor = pred.isServerSynced() ? class_124.field_1060 : class_124.field_1065;
        class_5250 syncLine = class_2561.method_43470("  Source: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(syncLabel).method_27692(syncColor));
        source.sendFeedback(syncLine);

        // History
        List<WeatherEvent> history = tracker.getHistory();
        source.sendFeedback(class_2561.method_43470(DIVIDER).method_27692(class_124.field_1065));
        // The count in this heading is capped at 10 to match the loop below: with 3 events it
        // reads 3, with 25 it reads 10.
        source.sendFeedback(class_2561.method_43470("  \ud83d\udcc3 History (last " + Math.min(history.size(), 10) + " events)")
                .method_27692(class_124.field_1065));

        // An empty history gets a single placeholder line instead of a list.
        if (history.isEmpty()) {
            source.sendFeedback(class_2561.method_43470("    No recorded events yet.").method_27692(class_124.field_1063));
        } else {
            // Most recent first
            int start = Math.max(0, history.size() - 10);
            // Walks backwards from the end of the list, which this code treats as the newest
            // entry, down to start. With 14 events, start is 4, so indices 13 down to 4 print as
            // ten lines, newest first; with 6 events, start is 0 and all six print.
            for (int i = history.size() - 1; i >= start; i--) {
                WeatherEvent event = history.get(i);
                class_5250 line = class_2561.method_43470("  \u2022 ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(
                                event.state().icon() + " " + event.state().displayName())
                                .method_27692(event.state().color()))
                        .method_10852(class_2561.method_43470(" \u2014 " + event.formatDuration())
                                .method_27692(class_124.field_1068));
                source.sendFeedback(line);
            }
        }

        source.sendFeedback(class_2561.method_43470(DIVIDER).method_27692(class_124.field_1065));
        return Command.SINGLE_SUCCESS;
    }
}
