// Stand-in for Minecraft's server player: its client is this process's game client when it has
// the mod, else a vanilla client that registered no payload receivers.
package net.minecraft;

public class class_3222 {
    public final boolean moddedClient;

    public class_3222(boolean moddedClient) {
        this.moddedClient = moddedClient;
    }
}
