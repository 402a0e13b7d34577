// Stand-in for Fabric API's server networking: a payload goes through its registered codec and
// reaches the receiver that the player's client registered.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return receiver(player, id) != null;
    }

    public static <T extends class_8710> void send(class_3222 player, T payload) {
        @SuppressWarnings("unchecked")
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        ClientPlayNetworking.PlayPayloadHandler<T> receiver = receiver(player, id);
        if (receiver == null) {
            throw new IllegalStateException("The client of this player cannot read " + id.id());
        }
        class_9139<? super class_2540, T> codec = PayloadTypeRegistry.playS2C().codec(id);
        class_2540 buf = new class_2540();
        codec.encode(buf, payload);
        // Here the payload reaches the receiver at once, on the calling thread, with an empty
        // context; in Fabric API it travels over the connection first.
        receiver.receive(codec.decode(buf), new ClientPlayNetworking.Context() {});
    }

    private static <T extends class_8710> ClientPlayNetworking.PlayPayloadHandler<T> receiver(class_3222 player, class_8710.class_9154<T> id) {
        return player.moddedClient ? ClientPlayNetworking.receiver(id) : null;
    }
}
