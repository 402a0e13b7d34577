// Stand-in for Minecraft's server world properties: the weather timers and flags the host sets.
package net.minecraft;

public class class_5268 implements class_5217 {
    public int rainTime;
    public int thunderTime;
    public int clearWeatherTime;
    public boolean raining;
    public boolean thundering;

    public int method_190() {
        return rainTime;
    }

    public int method_145() {
        return thunderTime;
    }

    public int method_155() {
        return clearWeatherTime;
    }

    public boolean method_156() {
        return raining;
    }

    public boolean method_203() {
        return thundering;
    }
}
