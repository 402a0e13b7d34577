// Stand-in for Minecraft's window: a real GLFW window without a graphics context, made on first use.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    /**
     * The size is fixed here, unlike Minecraft's window, whose size follows resizing.
     */
    public final int width = 320;
    public final int height = 240;
    private long handle;

    public long method_4490() {
        if (handle == 0) {
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
            if (!GLFW.glfwInit()) {
                throw new IllegalStateException("GLFW could not start; is a display set?");
            }
            GLFW.glfwDefaultWindowHints();
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            GLFW.glfwWindowHint(GLFW.GLFW_DECORATED, GLFW.GLFW_FALSE);
            handle = GLFW.glfwCreateWindow(width, height, "WeatherUtils", 0, 0);
            GLFW.glfwSetWindowPos(handle, 0, 0);
            GLFW.glfwShowWindow(handle);
        }
        return handle;
    }
}
