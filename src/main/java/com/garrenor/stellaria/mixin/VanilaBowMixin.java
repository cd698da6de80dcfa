/*
 * Replaces the bow release handler in the Artha dimension. A player who has ammo and whose draw
 * reaches 0.1 gets five CosmicBolt projectiles spawned on the server along a randomly offset look
 * direction. The player also gets a 20-tick bow cooldown, the shot sound and a stat increment. The
 * original handler is cancelled in Artha even when nothing is fired, and runs unchanged elsewhere.
 */
package com.garrenor.stellaria.mixin;

import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.projectiles.player.ranged.CosmicBolt;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1753.class)
public class VanilaBowMixin {
    /**
     * Sets the number of bolts spawned on each release.
     */
    @Unique
    private static final int NR_ARR = 5;
    @Unique
    private static final float SPREAD = 12f;
    /**
     * Holds this mixin instance cast to the bow type, for the use-time, cooldown and stat calls.
     */
    @Unique
    private class_1753 bowItem = (class_1753)(Object)this;

    @Inject(method = "method_7840", at = @At("HEAD"), cancellable = true)
    private void shootCosmicBoltsInArtha(class_1799 itemStack, class_1937 level, class_1309 livingEntity, int remainingUseTicks, CallbackInfo ci) {
        if (level.method_27983() == ModDimensions.ARTHA_LEVEL_KEY) {
            // Non-player shooters fire nothing, but the cancel below still applies.
            if (livingEntity instanceof class_1657 player) {
                class_1799 projectileStack = player.method_18808(itemStack);

                if (!projectileStack.method_7960()) {
                    // Counts the ticks held so far as the maximum use time minus the ticks left.
                    // If the maximum were 100 and 80 remained, this would be 20.
                    int useTicks = bowItem.method_7881(itemStack, livingEntity) - remainingUseTicks;
                    float pullProgress = class_1753.method_7722(useTicks);

                    // Draws below 0.1 fire nothing and play no sound.
                    if (!(pullProgress < 0.1D)) {
                        // Bolts and the cooldown are made only on the server world, while the
                        // sound and stat below run on either side.
                        if (level instanceof class_3218 serverWorld) {
                            for (int i = 0; i < NR_ARR; i++) {
                                CosmicBolt cosmicBolt = new CosmicBolt(ModProjectiles.COMSIC_BOLT, level);
                                // Look direction with a random offset for spread
                                class_243 dir = livingEntity.method_5828(1.0f)
                                        .method_1031(livingEntity.method_59922().method_43057() - 0.5f,
                                                livingEntity.method_59922().method_43057() - 0.5f,
                                                livingEntity.method_59922().method_43057() - 0.5f);

                                // Each axis offset lies in [-0.5, 0.5), so dir is not unit length.
                                // A look of (0, 0, 1) with offsets (0.2, -0.1, 0.3) gives dir
                                // (0.2, -0.1, 1.3) and a velocity of (0.6, -0.3, 3.9).
                                float speed = 3f;
                                class_243 vel = dir.method_1021(speed);
                                // Each bolt starts 0.7 above the shooter's position, pushed one
                                // dir ahead along the shot.
                                cosmicBolt.method_33574(livingEntity.method_19538().method_1031(0, 0.7, 0).method_1019(dir));
                                cosmicBolt.method_18799(vel);
                                cosmicBolt.method_7438(0.72);
                                cosmicBolt.method_7432(livingEntity);
                                level.method_8649(cosmicBolt);
                            }

                            player.method_7357().method_7906(bowItem, 20);
                        }

                        // Pitch rises with draw strength. With a random value of 0 and pullProgress of 1, it
                        // is 1/1.2 + 0.5, about 1.33.
                        level.method_43128((class_1657) null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.0F, 1.0F / (level.method_8409().method_43057() * 0.4F + 1.2F) + pullProgress * 0.5F);
                        player.method_7259(class_3468.field_15372.method_14956(bowItem));
                    }
                }
            }

            ci.cancel();
        }
    }
}
