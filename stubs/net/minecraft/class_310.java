// Stand-in for Minecraft's game client: its world, options, window and screen, driven by the host.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    public class_437 screen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.width, window.height);
        }
    }

    /** The host runs everything on one thread, the game's main thread, so tasks run at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        if (field_1687 != null) {
            field_1687.time++;
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: polls the window's input, draws the HUD, then the shown screen at the cursor. */
    public class_332 render() {
        long handle = window.method_4490();
        GLFW.glfwPollEvents();
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        if (screen != null) {
            double[] mouseX = new double[1];
            double[] mouseY = new double[1];
            GLFW.glfwGetCursorPos(handle, mouseX, mouseY);
            screen.method_25394(context, (int) mouseX[0], (int) mouseY[0], 0);
        }
        return context;
    }
}
