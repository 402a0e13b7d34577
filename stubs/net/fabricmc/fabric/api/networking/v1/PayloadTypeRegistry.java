// Stand-in for Fabric API's payload type registry: the codec for each server-to-client payload id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();

    private final Map<class_8710.class_9154<?>, class_9139<? super class_2540, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
        // An id registered again silently replaces its codec here, while Fabric API throws for an
        // id registered twice.
        codecs.put(id, codec);
    }

    @SuppressWarnings("unchecked")
    <T extends class_8710> class_9139<? super class_2540, T> codec(class_8710.class_9154<T> id) {
        return (class_9139<? super class_2540, T>) codecs.get(id);
    }
}
