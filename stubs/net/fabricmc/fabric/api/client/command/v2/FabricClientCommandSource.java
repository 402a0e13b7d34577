// Stand-in for Fabric API's client command source: feedback goes to the chat, kept in order.
package net.fabricmc.fabric.api.client.command.v2;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public class FabricClientCommandSource {
    public final List<class_2561> chat = new ArrayList<>();

    public void sendFeedback(class_2561 message) {
        chat.add(message);
    }
}
