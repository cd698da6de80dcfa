/*
 * Draws the client HUD panel for the stellar event and the white-out that ends it. While a finale
 * is flagged, tick draws the finale and hides the panel. Otherwise, once beginTicker has run and
 * the player is in the Artha dimension, it slides a textured panel in from the right edge. It then
 * prints the wave, coming and alive counts stored by the setters. The finale fades the screen to
 * white with growing shake, then asks the server to send the player home and clears its own flag.
 */
package com.garrenor.stellaria.stellarEvent;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.packet.SendHomeC2S;
import com.garrenor.stellaria.screenVfx.screenShake.ScreenShakeHandler;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import foundry.veil.api.client.util.Easing;

import java.awt.Color;
import java.util.Random;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5253;

public class ArthaHudHandler {
    /**
     * -1 marks the panel as hidden; beginTicker restarts it at 0, and tick adds the client's frame
     * time step to it while the panel is shown.
     */
    private static float ticker = -1f;

    public static void setAlive(int alive) {
        ArthaHudHandler.alive = alive;
    }

    public static void setIntermision(int intermision) {
        ArthaHudHandler.intermision = intermision;
    }


    public static void setToSpawn(int toSpawn) {
        ArthaHudHandler.toSpawn = toSpawn;
    }

    public static void setWave(int wave) {
        ArthaHudHandler.wave = wave;
    }


    private static int wave = 0;
    private static int alive = 0;
    private static int toSpawn = 0;
    private static int intermision = 0;


    public static void beginTicker() {
        ticker = 0f;
    }

    public static void endTicker() {
        ticker = -1f;
    }

    private static boolean timeToGo = false;

    private static float endAnimation = 0f;
    private static final float MAX_END_ANIM_TIME = 100f;

    public static void tick(class_332 guiGraphics) {
        if (timeToGo) {
            renderTheFinaleScreen(guiGraphics);
            // Resetting the ticker keeps the panel hidden after the finale until beginTicker runs
            // again.
            ticker = -1f;
        }else if (ticker != -1 && class_310.method_1551().field_1724 != null && class_310.method_1551().field_1724.method_37908().method_27983().equals(ModDimensions.ARTHA_LEVEL_KEY)) {
            timeToGo = false;
            ticker += class_310.method_1551().method_60646().method_60636();
            float pullUpHudTimer = 20f;
            // Slide-in progress reaches 1 after 20 units of ticker; for example, a ticker of 10
            // gives 0.5 before the circular ease-out.
            float pullUpHud = class_3532.method_15363(ticker / pullUpHudTimer, 0f, 1f);
            pullUpHud = Easing.EASE_OUT_CIRC.ease(pullUpHud);

            float scale = 1.6f;
            int spriteWidth = (int) (50 * scale);
            int spriteHeight = (int) (100 * scale);

            // Sprite renderer
            int x = (int) (guiGraphics.method_51421() - spriteWidth * pullUpHud);
            int y = guiGraphics.method_51443() / 2 - spriteHeight / 2;

            Color waveColor = new Color(202, 255, 249, 255);
            Color aliveColor = new Color(255, 158, 166, 255);
            Color remainingColor = new Color(219, 149, 255, 255);
            class_4587 poseStack = guiGraphics.method_51448();
            poseStack.method_22903();
            poseStack.method_46416(x, y, 0);

            guiGraphics.method_25290(Stellaria.id("textures/hud/stellaria_menu/event_data.png"), 0, 0, 0f, 0f, spriteWidth, spriteHeight, spriteWidth, spriteHeight);
            poseStack.method_22909();

            // Moves to the panel's center and then 8 to the right; the other rows sit 47 above and
            // below, which is (int) of 160 / 3.4.
            x = x + spriteWidth / 2;
            y = y + spriteHeight / 2;

            int xSpacer = (int) (5 * scale);
            int ySpacer = (int) (spriteHeight / 3.4f);

            x += xSpacer;

            float numberScale = 2f;
            y -= (int) (4 * numberScale);

            poseStack.method_22903();
            poseStack.method_46416(x, y + 5, 0);
            // The wave number is drawn at double size; halving the scale afterwards returns the
            // label to normal size, 13 units above the number.
            poseStack.method_22905(numberScale, numberScale, numberScale);
            guiGraphics.method_25300(class_310.method_1551().field_1772, String.valueOf(wave), 0, 0, waveColor.getRGB());
            poseStack.method_22905(0.5f, 0.5f, 0.5f);
            poseStack.method_46416(0, -13, 0);
            guiGraphics.method_25300(class_310.method_1551().field_1772, "Wave", 0, 0, waveColor.getRGB());
            poseStack.method_22909();

            poseStack.method_22903();
            poseStack.method_46416(x, y - ySpacer, 0);
            guiGraphics.method_25300(class_310.method_1551().field_1772, String.valueOf(toSpawn), 0, 0, remainingColor.getRGB());
            // The Coming label is drawn at 0.8 scale, 12 scaled units below its count; the Alive
            // row mirrors this with its label 12 units above.
            poseStack.method_22905(0.8f, 0.8f, 0.8f);
            poseStack.method_46416(0, 12, 0);
            guiGraphics.method_25300(class_310.method_1551().field_1772, "Coming", 0, 0, remainingColor.getRGB());
            poseStack.method_22909();

            poseStack.method_22903();
            poseStack.method_46416(x, y + ySpacer + 11, 0);
            guiGraphics.method_25300(class_310.method_1551().field_1772, String.valueOf(alive), 0, 0, aliveColor.getRGB());
            poseStack.method_22905(0.8f, 0.8f, 0.8f);
            poseStack.method_46416(0, -12, 0);
            guiGraphics.method_25300(class_310.method_1551().field_1772, "Alive", 0, 0, aliveColor.getRGB());
            poseStack.method_22909();
        }
    }

    public static void setTimeToGo(boolean timeToGo) {
        ArthaHudHandler.timeToGo = timeToGo;
    }

    private static void renderTheFinaleScreen(class_332 gr) {
        System.out.println(endAnimation < MAX_END_ANIM_TIME);
        // endAnimation grows by the frame time step until it reaches 100. On the next frame the
        // home request is sent once and the state resets, so that frame draws with zero alpha.
        if (endAnimation < MAX_END_ANIM_TIME) {
            endAnimation += class_310.method_1551().method_60646().method_60636();
        } else {
            ClientPlayNetworking.send(new SendHomeC2S(0));
            timeToGo = false;
            endAnimation = 0f;
        }

        // Progress runs from 0 to 1; for example, an endAnimation of 50 gives 0.5, a jitter scale
        // of 1.15 and an alpha of 127.
        float shakeFactor = (endAnimation / MAX_END_ANIM_TIME);
        float shakeScale = 2.3f;
        // Called on every frame with a first argument that grows from 0 to 2.3 as the animation
        // runs.
        ScreenShakeHandler.beginShake(shakeFactor*shakeScale, 20f);
        Random random = new Random();
        // Each axis jitters by up to half of shakeScale*shakeFactor, which is about ±1.15 at the
        // end. Push and pop keep the jitter on the overlay alone.
        gr.method_51448().method_22903();
        gr.method_51448().method_46416(
                (random.nextFloat() - 0.5f) * shakeScale*shakeFactor,
                (random.nextFloat() - 0.5f) * shakeScale*shakeFactor,
                (random.nextFloat() - 0.5f) * shakeScale*shakeFactor
        );
        int alpha = (int) (shakeFactor*255f);
        // White fill whose opacity follows the progress, covering the whole GUI.
        int color = class_5253.class_5254.method_27764(alpha, 255, 255, 255);
        gr.method_25294(0, 0, gr.method_51421(), gr.method_51443(), color);
        gr.method_51448().method_22909();
    }
}
