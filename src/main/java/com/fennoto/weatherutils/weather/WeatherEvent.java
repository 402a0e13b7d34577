package com.fennoto.weatherutils.weather;

public record WeatherEvent(
        WeatherState state,
        long startTick,
        long duration
) {
    /**
     * Duration as minutes and two-digit seconds at 20 ticks a second, e.g. 1250 ticks gives "1:02".
     */
    public String formatDuration() {
        long totalSeconds = duration / 20;
        return String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
