/*
 * Shakes the camera by replacing its position with a randomly offset copy each call while a
 * countdown lasts. beginShake sets the strength and the countdown, and tick applies one step per
 * call.
 */
package com.garrenor.stellaria.screenVfx.screenShake;

import com.garrenor.stellaria.mixin.CameraAccessor;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_310;

public class ScreenShakeHandler {

    public static float amp = 0;

    public static float time = 0;

    /**
     * Each call spends one unit of time even when no world is loaded. With a world, it offsets
     * each camera axis by up to ±amp/2 and writes the result through the camera accessor mixin.
     */
    public static void tick(WorldRenderContext ctx){
        if (time > 0){

            time = time-1;

                if (class_310.method_1551().field_1687 != null) {
                    class_243 shake = new class_243(
                                    ((class_310.method_1551().field_1687.field_9229.method_43057()) - 0.5f) * amp + ctx.camera().method_19326().field_1352,
                                    ((class_310.method_1551().field_1687.field_9229.method_43057() - 0.5f)) * amp + ctx.camera().method_19326().field_1351,
                                    ((class_310.method_1551().field_1687.field_9229.method_43057() - 0.5f)) * amp + ctx.camera().method_19326().field_1350);
                    ((CameraAccessor)ctx.camera()).Stellaria$setPos(shake);
                }
        }
    }

    /**
     * A new shake overwrites any running one rather than adding to it.
     */
    public static void beginShake(float shakeAmp, float shakeTime){
        amp = shakeAmp;
        time = shakeTime;
    }

}
