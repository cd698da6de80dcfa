/*
 * Plays a full-screen bite overlay on the HUD. After setActive(true), each tick call advances a
 * shared timer and draws two images that close in from the top and bottom while fading out. The
 * first call after the timer reaches 40 switches the effect off. All state is static, so only one
 * bite plays at a time.
 */
package com.garrenor.stellaria.renderHelpers;

import com.garrenor.stellaria.Stellaria;
import com.mojang.blaze3d.systems.RenderSystem;

import foundry.veil.api.client.util.Easing;

import net.minecraft.class_310;
import net.minecraft.class_332;

public abstract class ZregosBite {

    private static float ticker = 0;
    private static final int MAX_LIFE = 40;
    private static boolean active = false;

    public static void setActive(boolean active) {
        ZregosBite.active = active;
        // Resetting ticker here makes each activation replay from the start.
        ZregosBite.ticker = 0;
    }

    public void setTicker(float ticker) {
        ZregosBite.ticker = ticker;
    }

    public static void tick(class_332 guiGraphics) {
        if(!active) return;
        if (ticker < MAX_LIFE) {
            // The timer advances 3 per unit of delta, so with a delta of 1 it draws on 14 calls
            // (3, 6, … 42) before switching off.
            ticker += class_310.method_1551().method_60646().method_60636() * 3;
            // easedVal runs from 0 toward 100 along the ease-out curve, moving fastest at the
            // start.
            final float easedVal = Easing.EASE_OUT_EXPO.ease(ticker / MAX_LIFE)*100;

            RenderSystem.enableBlend();
            // Alpha falls linearly as ticker grows, so ticker 30 gives 0.25.
            RenderSystem.setShaderColor(1, 1, 1, (MAX_LIFE - ticker) / MAX_LIFE);
            // The top image starts 140 above its rest position and moves down by easedVal, while
            // the bottom one mirrors it from 140 below; both are stretched to the full GUI size.
            guiGraphics.method_25290(
                    Stellaria.id("textures/hud/hud_effects/bite_up.png"),
                    0, (int)(-140+easedVal),
                    0, 0,
                    guiGraphics.method_51421(), guiGraphics.method_51443(),
                    guiGraphics.method_51421(), guiGraphics.method_51443());
            guiGraphics.method_25290(
                    Stellaria.id("textures/hud/hud_effects/bite_down.png"),
                    0, (int)(140-easedVal),
                    0, 0,
                    guiGraphics.method_51421(), guiGraphics.method_51443(),
                    guiGraphics.method_51421(), guiGraphics.method_51443());
            // Tint and blending are reset so later HUD drawing is unaffected.
            RenderSystem.setShaderColor(1, 1, 1, 1);
            RenderSystem.disableBlend();
        } else {
            // Clearing active makes later calls return at once until setActive is called again.
            active = false;
        }
    }
}
