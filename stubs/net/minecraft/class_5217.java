// Stand-in for Minecraft's world properties.
package net.minecraft;

public interface class_5217 {
}
