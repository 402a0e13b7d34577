/*
 * Lists the three weather states the code distinguishes. Each pairs a display label, a class_124
 * formatting value and a one-character symbol, all fixed at construction and returned unchanged by
 * the accessors.
 */
package com.fennoto.weatherutils.weather;

import net.minecraft.class_124;

public enum WeatherState {
    CLEAR("Clear", class_124.field_1054, "\u2600"),
    RAIN("Rain", class_124.field_1075, "\u2602"),
    THUNDER("Thunder", class_124.field_1061, "\u26A1");

    private final String displayName;
    private final class_124 color;
    private final String icon;

    WeatherState(String displayName, class_124 color, String icon) {
        this.displayName = displayName;
        this.color = color;
        this.icon = icon;
    }

    public String displayName() {
        return displayName;
    }

    public class_124 color() {
        return color;
    }

    public String icon() {
        return icon;
    }
}
