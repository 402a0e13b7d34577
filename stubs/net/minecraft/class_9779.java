// Stand-in for Minecraft's render tick counter: passed through to the HUD callback, unused.
package net.minecraft;

public class class_9779 {
}
