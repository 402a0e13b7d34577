/*
 * Turns a tick count into a minutes:seconds string, prefixed with "~" when the value was not
 * synced from the server.
 */
package com.fennoto.weatherutils.weather;

public record WeatherPrediction(
        long ticksRemaining,
        WeatherState nextState,
        boolean isServerSynced
) {
    public String formatTimeRemaining() {
        if (ticksRemaining < 0) {
            return "Unknown";
        }
        // 2450 ticks gives 122 seconds, shown as "2:02"; leftover ticks are dropped by integer
        // division.
        long totalSeconds = ticksRemaining / 20;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format("%s%d:%02d", isServerSynced ? "" : "~", minutes, seconds);
    }
}
