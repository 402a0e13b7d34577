/*
 * Lets the player drag the HUD with the left mouse button, storing its corner in the config's hudX
 * and hudY. Each frame it draws a hint and the HUD, polls the button, and runs a
 * press/drag/release cycle keyed on last frame's button state, hit-testing and clamping with
 * WeatherHudRenderer.LAST_WIDTH and LAST_HEIGHT. The config is saved on release and on close.
 */
package com.fennoto.weatherutils.client.gui;

import com.fennoto.weatherutils.client.config.WeatherUtilsConfig;
import com.fennoto.weatherutils.client.hud.WeatherHudRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class WeatherUtilsDragScreen extends class_437 {

	private final class_437 parent;
	private final WeatherUtilsConfig config;

	private boolean isDraggingHud = false;
    private boolean wasMouseDown = false;
	/**
	 * Offset from the HUD corner to the grab point, so the box does not jump to the cursor:
	 * pressing at (30, 15) on a HUD at (10, 10) stores (20, 5).
	 */
	private int dragOffsetX = 0;
	private int dragOffsetY = 0;

	public WeatherUtilsDragScreen(class_437 parent) {
		super(class_2561.method_43470("Edit HUD Position"));
		this.parent = parent;
		this.config = WeatherUtilsConfig.get();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27534(this.field_22793, class_2561.method_43470("Click and drag HUD to move it. Press ESC to save."), this.field_22789 / 2, 20, 0xFFFFFFFF);

		WeatherHudRenderer.render(context, null);

        // Polled straight from GLFW each frame. GLFW_PRESS means the left button is held.
        boolean isMouseDown = GLFW.glfwGetMouseButton(this.field_22787.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

		if (isMouseDown && !wasMouseDown) {
            // Mouse just pressed, check if we grabbed the HUD
            int hX = config.hudX;
            int hY = config.hudY;
            int hW = WeatherHudRenderer.LAST_WIDTH;
            int hH = WeatherHudRenderer.LAST_HEIGHT;

            // Bounds are inclusive: with hudX 10 and width 100, x from 10 through 110 grabs the
            // box.
            if (mouseX >= hX && mouseX <= hX + hW && mouseY >= hY && mouseY <= hY + hH) {
                isDraggingHud = true;
                dragOffsetX = mouseX - hX;
                dragOffsetY = mouseY - hY;
            }
        } else if (isMouseDown && isDraggingHud) {
            // Dragging
            config.hudX = mouseX - dragOffsetX;
            config.hudY = mouseY - dragOffsetY;
			// Bound check
            if (config.hudX < 0) config.hudX = 0;
            if (config.hudY < 0) config.hudY = 0;
            // Right and bottom clamps run after left and top, so they win when the box is larger
            // than the screen.
            if (config.hudX + WeatherHudRenderer.LAST_WIDTH > this.field_22789) config.hudX = this.field_22789 - WeatherHudRenderer.LAST_WIDTH;
            if (config.hudY + WeatherHudRenderer.LAST_HEIGHT > this.field_22790) config.hudY = this.field_22790 - WeatherHudRenderer.LAST_HEIGHT;
        } else if (!isMouseDown && wasMouseDown) {
			// Any release ends a drag and saves, even if the press missed the box.
			isDraggingHud = false;
			WeatherUtilsConfig.save();
		}

        // Updated last so the next frame can tell a fresh press from a held button.
        wasMouseDown = isMouseDown;

		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		WeatherUtilsConfig.save();
		this.field_22787.method_1507(parent);
	}
}
