// Stand-in for Minecraft's text renderer: a fixed 6 pixels per character.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
