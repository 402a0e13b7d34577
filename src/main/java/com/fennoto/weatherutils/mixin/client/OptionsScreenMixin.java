/*
 * Mixes into class_429 so that, once its method_25426 returns, a button labelled "WeatherUtils" is
 * added at 5,5 with size 100 by 20. Pressing it opens WeatherUtilsConfigScreen with this screen
 * passed in.
 */
package com.fennoto.weatherutils.mixin.client;

import com.fennoto.weatherutils.client.gui.WeatherUtilsConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects a "WeatherUtils" button into the vanilla Options screen.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_429.class)
public class OptionsScreenMixin extends class_437 {

    /**
     * Present only so the class can extend class_437.
     */
    protected OptionsScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Injecting at RETURN adds the button after the screen's own setup has run.
     */
    @Inject(method = "method_25426", at = @At("RETURN"))
    private void addWeatherUtilsConfigButton(CallbackInfo ci) {
        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43470("WeatherUtils"),
                        btn -> this.field_22787.method_1507(new WeatherUtilsConfigScreen(this))
                )
                .method_46434(5, 5, 100, 20)
                .method_46431()
        );
    }
}
