// Stand-in for Minecraft's screen: holds its widgets, draws them, and after init runs the
// @Inject(method = "method_25426", at = @At("RETURN")) handlers of its own class, as Mixin would.
package net.minecraft;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class class_437 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        buttons.clear();
        method_25426();
        for (Method method : getClass().getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            // Only @At("RETURN") handlers declared on the runtime class itself run, and each gets
            // a non-cancellable callback whatever its cancellable setting.
            if (inject != null && Arrays.asList(inject.method()).contains("method_25426")
                    && inject.at()[0].value().equals("RETURN")) {
                try {
                    method.setAccessible(true);
                    method.invoke(this, new CallbackInfo(method.getName(), false));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Only buttons are drawn; Minecraft's screen also draws its background first.
        buttons.forEach(button -> button.render(context, field_22793));
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public class_4185 button(String label) {
        return buttons.stream().filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }
}
