// Stand-in for Minecraft's command registry access: passed through to command registration.
package net.minecraft;

public interface class_7157 {
}
