// Stand-in for Minecraft's server world: holds its properties.
package net.minecraft;

public class class_3218 {
    public final class_5268 properties = new class_5268();

    public class_5217 method_8401() {
        return properties;
    }
}
