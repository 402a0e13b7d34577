/*
 * Settings screen that flips boolean HUD options on the config object fetched at construction,
 * opens the HUD drag screen with itself as parent, and on Done saves the config and returns to the
 * screen it was opened from. Toggles change the in-memory object at once; writing happens only
 * through WeatherUtilsConfig.save().
 */
package com.fennoto.weatherutils.client.gui;

import com.fennoto.weatherutils.client.config.WeatherUtilsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class WeatherUtilsConfigScreen extends class_437 {

	/**
	 * Screen shown again when Done is pressed.
	 */
	private final class_437 parent;
	private final WeatherUtilsConfig config;

	public WeatherUtilsConfigScreen(class_437 parent) {
		super(class_2561.method_43470("WeatherUtils Configuration"));
		this.parent = parent;
		this.config = WeatherUtilsConfig.get();
	}

	@Override
	protected void method_25426() {
		int cx = this.field_22789 / 2;
		// The column starts at one sixth of the height, and each later button uses cy += 24 inside
		// its call, so it sits 24 pixels below the previous one, leaving a 4-pixel gap between
		// 20-high buttons centred on cx. With height 240, buttons sit at 40, 64, 88, 112 and 136.
		int cy = this.field_22790 / 6;

        // HUD Enabled Toggle
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("HUD Enabled: " + config.hudEnabled),
                btn -> {
                    // Flips the flag, then rebuilds the label from the new value so the button
                    // text matches the config.
                    config.hudEnabled = !config.hudEnabled;
                    btn.method_25355(class_2561.method_43470("HUD Enabled: " + config.hudEnabled));
                }
        ).method_46434(cx - 100, cy, 200, 20).method_46431());

        // Edit HUD Position
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Edit HUD"),
                btn -> this.field_22787.method_1507(new WeatherUtilsDragScreen(this))
        ).method_46434(cx - 100, cy += 24, 200, 20).method_46431());
        
        // Show Current Weather Toggle
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Show Current Weather: " + config.showCurrentWeather),
                btn -> {
                    config.showCurrentWeather = !config.showCurrentWeather;
                    btn.method_25355(class_2561.method_43470("Show Current Weather: " + config.showCurrentWeather));
                }
        ).method_46434(cx - 100, cy += 24, 200, 20).method_46431());

        // Show Timer Toggle
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Show Timer: " + config.showTimer),
                btn -> {
                    config.showTimer = !config.showTimer;
                    btn.method_25355(class_2561.method_43470("Show Timer: " + config.showTimer));
                }
        ).method_46434(cx - 100, cy += 24, 200, 20).method_46431());

        // Show Prediction Toggle
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Show Prediction: " + config.showPrediction),
                btn -> {
                    config.showPrediction = !config.showPrediction;
                    btn.method_25355(class_2561.method_43470("Show Prediction: " + config.showPrediction));
                }
        ).method_46434(cx - 100, cy += 24, 200, 20).method_46431());

        // Show Sync Source Toggle
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Show Sync Source: " + config.showSyncSource),
                btn -> {
                    config.showSyncSource = !config.showSyncSource;
                    btn.method_25355(class_2561.method_43470("Show Sync Source: " + config.showSyncSource));
                }
        ).method_46434(cx - 100, cy += 24, 200, 20).method_46431());

		// Done button
		this.method_37063(class_4185.method_46430(
				class_2561.method_43470("Done"),
				btn -> {
					// Saving before switching screens writes the toggles made here. The Done
					// button is anchored 30 pixels above the bottom edge rather than to the
					// column, so it stays put on any height.
					WeatherUtilsConfig.save();
					this.field_22787.method_1507(parent);
				}
		).method_46434(cx - 100, this.field_22790 - 30, 200, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The heading text is drawn after the superclass render call, centred horizontally at y
		// 15.
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);
	}
}
