/*
 * Draws client HUD overlays. Chain sprites slide in across the screen while the player is chained,
 * and hitmark icons follow tracked boulder entities, fading over their first 40 ticks of age. A
 * shield charge panel slides in while the celestial shield with charges is in the main hand. State
 * lives in static fields (the chain list, the boulder list, the shield slide timer) so it lasts
 * from frame to frame, and each draw method is called once per frame with the GUI graphics.
 * chainScreen builds chains lazily through initChains, and ZregosChain.tick advances each chain's
 * slide.
 */
package com.garrenor.stellaria.screenVfx;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.component.ModDataComponentTypes;
import com.garrenor.stellaria.effects.ModStatusEffects;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.renderHelpers.ScreenHelpers;
import com.garrenor.stellaria.screenVfx.chains.ZregosChain;

import foundry.veil.api.client.util.Easing;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_7833;
import net.minecraft.class_9779;

public class ScreenVfxHandler {

    /**
     * Shared static list: chainScreen fills it through initChains while the player is chained, and
     * clearChains or chainScreen (once the player is dead or freed) empties it.
     */
    private static ArrayList<ZregosChain> chains = new ArrayList<>();

    public static ArrayList<ZregosChain> getChains() {
        return chains;
    }

    /**
     * Appends four chains without clearing first, so a second call without clearChains leaves
     * eight in the list.
     */
    public static void initChains() {

        int chainNr = 4;
        float rotationStr = 6767;
        // The window's scaled width, read only to build each chain's first constructor argument.
        int width = class_310.method_1551().method_22683().method_4486();
        for (int i = 0; i < chainNr; i++) {
            // i * width / chainNr is integer math, truncated before it becomes a float. With width 480
            // it gives 0, 120, 240, 360. Rotation is uniform in [-3383.5, 3383.5) degrees.
            ZregosChain zregosChain = new ZregosChain((i * width / chainNr), (new Random().nextFloat() - 0.5f) * rotationStr);
            // This replaces the value given as the constructor's first argument, which ZregosChain
            // stores as xRand, so the offset drawn is only this random value in [-50, 50).
            zregosChain.setxRand((new Random().nextFloat() - 0.5f) * 100f);
           chains.add(zregosChain);
        }

    }

    public static void clearChains() {
        chains.clear();
    }

    /**
     * Called each frame: creates chains when the chained state begins and drops them when it ends.
     * Each chain texture is drawn rotated about its own point on the screen's horizontal centre
     * line and slides in along its rotated axis.
     */
    public static void chainScreen(class_332 guiGraphics, class_1657 player) {
        // The chains show while this client's own living player carries the chained effect.
        boolean chained = player.method_6059(ModStatusEffects.CHAINED) && !player.method_29504();
        if (chained && chains.isEmpty()) {
            initChains();
        }
        if (!chains.isEmpty()) {
            // After clearing, the loop below runs zero times, so a dead or freed player sees no
            // chains.
            if (!chained){
                chains.clear();
            }
            for (int i = 0; i < chains.size(); i++){

                class_4587 poseStack = guiGraphics.method_51448();

                ZregosChain zregosChain = chains.get(i);
                float chainTravelTime = 20f;
                // The slide is read before tick runs, so each frame draws the value left by the
                // previous frame.
                float slide = zregosChain.getClientTicker();
                zregosChain.tick(i);
                // easedSlide is 1 when slide is 0 and 0 once slide reaches 20, so travelDist
                // shrinks from 1280 px to 0 as the chain arrives.
                float easedSlide = (1 - Easing.EASE_OUT_EXPO.ease(class_3532.method_15363(slide / chainTravelTime, 0, 1)));

                int texW = 1280;
                int texH = 32;

                // Chains share the screen width evenly. With width 480 and four chains, spacer is
                // 120, so chain 1 centres at 120 + 60 + xRand = 180 + xRand.
                float spacer = (float) guiGraphics.method_51421() / chains.size();
                float x = i * spacer + spacer / 2 + zregosChain.getxRand();
                float y = guiGraphics.method_51443() / 2f;

                float travelDist = (texW) * easedSlide;
               // Push and the pop after drawing keep each chain's transforms from leaking into the
               // next chain or the rest of the HUD.
               poseStack.method_22903();
                poseStack.method_46416(x, y, 0);
                poseStack.method_22907(class_7833.field_40717.rotationDegrees(zregosChain.getRotation()));
                // Moving along y after the rotation shifts the chain along its own rotated axis.
                // The second rotation of 90 degrees then lays the texture's long side along that
                // axis.
                poseStack.method_46416(0,travelDist,0);
                poseStack.method_22907(class_7833.field_40717.rotationDegrees(90));

                // Adds a fresh jitter of up to ±0.75 px on each axis every frame, drawn from the
                // player's random source.
                poseStack.method_46416((player.method_59922().method_43057() - 0.5f) *1.5f,(player.method_59922().method_43057() - 0.5f) *1.5f,(player.method_59922().method_43057() - 0.5f) *1.5f);

               // The sine of yaw / 500 times 50 gives a sway of at most ±50 px that follows the
               // player's yaw. Pitch / 70 adds at most about ±1.3 px sideways across a pitch range
               // of ±90.
               float sway = class_3532.method_15374(player.method_36454() / 500) * 50;
                poseStack.method_46416(player.method_36455() / 70,sway,0);

                // Offsets of -640 and -16 centre the 1280 × 32 texture on the transformed origin.
                guiGraphics.method_25290(Stellaria.id("textures/normal_vfx/zregos_chain_screen.png"), -texW /2, -texH / 2, 0, 0, texW, texH, texW, texH);
                poseStack.method_22909();
            }
        }

    }

    /**
     * Entities that receive hitmarks; each entry is dropped only once its entity reports itself
     * removed.
     */
    private static ArrayList<class_1297> boulders = new ArrayList<>();

    public static void boulderHitmarks(class_332 guiGraphics, class_746 player, class_9779 deltaTracker) {
        if (!boulders.isEmpty()) {
            boulders.removeIf(class_1297::method_31481);
            float alphaTime = 40f;
            for (class_1297 boulder: boulders){
                // At age 0 alpha is 1, and from age 40 on it is 0. Entities older than 40 stay in
                // the list but are drawn fully transparent.
                float alpha = Easing.EASE_OUT_EXPO.ease(class_3532.method_15363(1 - (boulder.field_6012 / alphaTime), 0,1));

              // The icon shrinks from 40 to 30 as alpha falls. It is placed at the entity's
              // position, interpolated with the delta tracker's value and raised 3.5 blocks.
              ScreenHelpers.renderQuadWithTexture(guiGraphics, Stellaria.id("textures/hud/hud_effects/hitmark.png"), (int) (30 + alpha * 10), Color.WHITE, boulder.method_30950(deltaTracker.method_60636()).method_1031(0,3.5,0), alpha, false);

            }
        }
    }

    /**
     * Null is ignored; adding the same entity twice makes it drawn twice.
     */
    public static void addBoulder(class_1297 entity){
        if (entity != null){
            boulders.add(entity);
        }
    }

    /**
     * Slide-in progress for the shield panel. It grows toward 30 while the panel shows and is
     * reset to 0 otherwise, so the panel slides in again each time the shield is picked up.
     */
    private static float shieldChargeTimerHud = 0;
    public static void cosmicShieldCharge(class_332 guiGraphics, class_746 player) {

        class_1799 itemStack = player.method_6047();
        if (itemStack.method_31574(ModItems.CELESTIAL_SHIELD) && itemStack.method_57826(ModDataComponentTypes.SHIELD_CHARGES)) {
            int width = guiGraphics.method_51421();
            int height = guiGraphics.method_51443();

                int sizebg = 121;
                int size = 96;

                float maxTime = 30f;

                if (shieldChargeTimerHud < maxTime){
                    // The timer grows by the client's per-frame delta value and stops growing once
                    // it has passed 30.
                    shieldChargeTimerHud += class_310.method_1551().method_60646().method_60636();
                }

                // widthE runs from 0 to 100, so the translation moves the panel from 80 px left of
                // its place to 20 px right of it.
                float widthE = Easing.EASE_OUT_EXPO.ease(shieldChargeTimerHud / maxTime) *100f;
                guiGraphics.method_51448().method_22903();
                guiGraphics.method_51448().method_46416(widthE - 80f, 0, 0);
                // The background's x is 0 before translation, so only the pose shift sets its
                // horizontal place; it is vertically centred.
                guiGraphics.method_25290(Stellaria.id("textures/hud/weapons_vfx/shield_capacity_bg.png"), (width - width) / 2, (height / 2) - (sizebg / 2), 0, 0, sizebg, sizebg, sizebg, sizebg);

                // The texture name carries the charge count (3 charges gives
                // shield_capacity_3.png), drawn at x 12 (60 - 96 / 2) and vertically centred.
                guiGraphics.method_25290(Stellaria.id("textures/hud/weapons_vfx/shield_capacity_" + itemStack.method_57824(ModDataComponentTypes.SHIELD_CHARGES) + ".png"),  (60 - size / 2), (height / 2) - ( size / 2), 0, 0, size, size, size, size);
                guiGraphics.method_51448().method_22909();

            } else {
                shieldChargeTimerHud = 0;
            }

        }
    }
