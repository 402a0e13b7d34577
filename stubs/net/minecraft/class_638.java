// Stand-in for Minecraft's client world: game time and weather flags are plain values the host sets.
package net.minecraft;

public class class_638 {
    public long time;
    public boolean raining;
    public boolean thundering;

    public long method_75260() {
        return time;
    }

    public boolean method_8546() {
        return thundering;
    }

    public boolean method_8419() {
        return raining;
    }
}
