/*
 * Builds the weather HUD text from the config flags and the tracker's current state and
 * prediction, then sizes a box to the widest line, paints a background and a one-unit border, and
 * draws each line in its own colour. Lines are built and drawn in two passes that test the same
 * four flags in the same order, because the drawing pass reads the list through a running index.
 * The drawn box size is kept in public static fields. Nothing is drawn when the HUD is off, no
 * world is loaded, field_1842 is set or every line is switched off.
 */
package com.fennoto.weatherutils.client.hud;

import com.fennoto.weatherutils.client.config.WeatherUtilsConfig;
import com.fennoto.weatherutils.client.weather.WeatherTracker;
import com.fennoto.weatherutils.weather.WeatherPrediction;
import com.fennoto.weatherutils.weather.WeatherState;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Renders the weather HUD overlay on screen.
 * <p>
 * Displays up to 4 lines:
 * <ul>
 *   <li>Line 1: Current weather state icon + name</li>
 *   <li>Line 2: Elapsed time | Estimated time remaining</li>
 *   <li>Line 3: Predicted next weather state</li>
 *   <li>Line 4: Sync source indicator (server/heuristic)</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public final class WeatherHudRenderer {

    private static final int BG_COLOR = 0x90000000;
    private static final int BORDER_COLOR = 0xFF333333;
    private static final int PADDING = 4;
    /**
     * Vertical step per text line; with PADDING the box height is lines × 11 + 8, so three lines
     * give 41.
     */
    private static final int LINE_HEIGHT = 11;

    /** Dimensions of the most recently rendered HUD box. */
    public static int LAST_WIDTH = 0;
    /**
     * Written only when a box is actually drawn, so after any early return these still hold the
     * size of the last drawn box.
     */
    public static int LAST_HEIGHT = 0;

    /**
     * Only static members, so no instances are made.
     */
    private WeatherHudRenderer() {}

    public static void render(class_332 context, class_9779 tickCounter) {
        WeatherUtilsConfig config = WeatherUtilsConfig.get();
        if (!config.hudEnabled) return;

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1690.field_1842) return;

        WeatherTracker tracker = WeatherTracker.getInstance();
        WeatherState current = tracker.getCurrentState();
        // The prediction is computed even when the timer and prediction lines are hidden, since
        // the sync-source line also reads it.
        WeatherPrediction prediction = tracker.predict();

        class_327 textRenderer = client.field_1772;
        int x = config.hudX;
        int y = config.hudY;

        // Determine lines to show
        List<String> lines = new ArrayList<>();
        if (config.showCurrentWeather) {
            lines.add(current.icon() + " " + current.displayName());
        }
        if (config.showTimer) {
            lines.add("⏱ " + tracker.formatElapsed() + " | " + prediction.formatTimeRemaining() + " left");
        }
        if (config.showPrediction) {
            lines.add("→ Next: " + prediction.nextState().displayName());
        }
        if (config.showSyncSource) {
            lines.add(prediction.isServerSynced() ? "✅ Synced" : "⚠ Heuristic");
        }

        // Leaves LAST_WIDTH and LAST_HEIGHT unchanged when every line is switched off.
        if (lines.isEmpty()) return;

        // Calculate box size
        int maxWidth = 0;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, textRenderer.method_1727(line));
        }
        // Padding applies on both sides; a widest line of 60 gives a box 68 wide.
        int boxWidth = maxWidth + PADDING * 2;
        int boxHeight = lines.size() * LINE_HEIGHT + PADDING * 2;

        LAST_WIDTH = boxWidth;
        LAST_HEIGHT = boxHeight;

        // Draw background
        context.method_25294(x, y, x + boxWidth, y + boxHeight, BG_COLOR);

        // Draw border
        context.method_25294(x, y, x + boxWidth, y + 1, BORDER_COLOR);                    // top
        // Border strips are painted after the background so they land on top of it; swapping the
        // order would cover them.
        context.method_25294(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, BORDER_COLOR); // bottom
        context.method_25294(x, y, x + 1, y + boxHeight, BORDER_COLOR);                   // left
        context.method_25294(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, BORDER_COLOR);  // right

        // Draw text
        int textX = x + PADDING;
        int textY = y + PADDING;
        // Advances once per drawn line, so each flag block below must stay in the same order as
        // the list-building blocks above or a line would get the wrong colour or index.
        int lineIdx = 0;

        if (config.showCurrentWeather) {
            // ORing forces the top byte to 0xFF whatever method_532 returns there.
            int color = current.color().method_532() | 0xFF000000;
            context.method_51439(textRenderer, class_2561.method_43470(lines.get(lineIdx++)), textX, textY, color, false);
            textY += LINE_HEIGHT;
        }
        if (config.showTimer) {
            int color = 0xFFCCCCCC;
            context.method_51439(textRenderer, class_2561.method_43470(lines.get(lineIdx++)), textX, textY, color, false);
            textY += LINE_HEIGHT;
        }
        if (config.showPrediction) {
            int nextColor = prediction.nextState().color().method_532() | 0xFF000000;
            context.method_51439(textRenderer, class_2561.method_43470(lines.get(lineIdx++)), textX, textY, nextColor, false);
            textY += LINE_HEIGHT;
        }
        if (config.showSyncSource) {
            // Chosen by the same isServerSynced test that picked this line's text.
            int syncColor = prediction.isServerSynced() ? 0xFF55FF55 : 0xFFFFAA00;
            // The index is not advanced here because this is the last possible line.
            context.method_51439(textRenderer, class_2561.method_43470(lines.get(lineIdx)), textX, textY, syncColor, false);
        }
    }
}
