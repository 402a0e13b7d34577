// Stand-in for Minecraft's Options screen. Mixin is not run here: create() makes the mixin class
// that the mod's mixin configs list for this screen, since Mixin merges it into this class.
package net.minecraft;

import java.lang.reflect.Constructor;

import net.fabricmc.loader.api.FabricLoader;

public class class_429 extends class_437 {
    private class_429(class_2561 title) {
        super(title);
    }

    public static class_437 create() {
        try {
            Class<?> mixin = FabricLoader.getInstance().getMixinClasses(class_429.class).get(0);
            Constructor<?> constructor = mixin.getDeclaredConstructor(class_2561.class);
            constructor.setAccessible(true);
            return (class_437) constructor.newInstance(class_2561.method_43470("Options"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
