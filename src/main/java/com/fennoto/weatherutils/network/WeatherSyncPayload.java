/*
 * Carries three weather timers and two flags from server to client, under an ID namespaced by the
 * mod's ID.
 */
package com.fennoto.weatherutils.network;

import com.fennoto.weatherutils.Weatherutils;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record WeatherSyncPayload(
        int rainTime,
        int thunderTime,
        int clearWeatherTime,
        boolean raining,
        boolean thundering
) implements class_8710 {
    public static final class_8710.class_9154<WeatherSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(Weatherutils.MOD_ID, "weather_sync"));

    /**
     * Writer and reader must use the same order and types: three ints, then two booleans. A change
     * on one side alone makes the client misread every field after it.
     */
    public static final class_9139<class_2540, WeatherSyncPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> {
                buf.method_53002(payload.rainTime);
                buf.method_53002(payload.thunderTime);
                buf.method_53002(payload.clearWeatherTime);
                buf.method_52964(payload.raining);
                buf.method_52964(payload.thundering);
            },
            buf -> new WeatherSyncPayload(
                    buf.readInt(),
                    buf.readInt(),
                    buf.readInt(),
                    buf.readBoolean(),
                    buf.readBoolean()
            )
    );

    /**
     * Returning ID lets the networking layer match this payload to the codec registered under that
     * ID.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
