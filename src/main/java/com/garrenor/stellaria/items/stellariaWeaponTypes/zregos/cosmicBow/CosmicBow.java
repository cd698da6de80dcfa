/*
 * Implements a GeckoLib-animated ranged weapon that fires a CosmicArrow when used. Using it always
 * puts the item on a cooldown for the player. On the server, unless the inherited getCooldown() is
 * positive, it also triggers the synced "cosmic_bow.shoot" animation on the held stack, plays the
 * shot sound and spawns an arrow along the player's view. The constructor registers the item as a
 * synced animatable so that server-side triggers reach clients. registerControllers declares the
 * animation under the controller and name that use() triggers.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.cosmicBow;

import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.projectiles.player.ranged.CosmicArrow;
import com.garrenor.stellaria.items.stellariaWeaponTypes.StellarRangedWeapon;
import com.garrenor.stellaria.sounds.ModSounds;

import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_756;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CosmicBow extends StellarRangedWeapon implements GeoItem {

    /**
     * Cast to int when applied, giving a cooldown of 50 ticks.
     */
    private final float BASE_CD = 50f;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CosmicBow(class_1792.class_1793 properties) {
        super(properties);
        GeoItem.registerSyncedAnimatable(this);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private final CosmicBowRenderer cosmicBowRenderer = new CosmicBowRenderer();

            @Nullable
            @Override
            public class_756 getGeoItemRenderer() {
                return cosmicBowRenderer;
            }
        });
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 interactionHand) {

        // Set on both sides before any check, so a use that fires no arrow still restarts the
        // cooldown.
        player.method_7357().method_7906(this, (int) BASE_CD);

        if(!level.field_9236){

            if(this.getCooldown() > 0)
                return super.method_7836(level, player, interactionHand);

            // getOrAssignId gives the held stack an id on the server level, which triggerAnim
            // needs to target that stack. The controller and animation names must match those in
            // registerControllers.
            triggerAnim(player, GeoItem.getOrAssignId(player.method_5998(interactionHand), (class_3218) level), "controller", "cosmic_bow.shoot");

            float speed = 5f;

            // Pitch is 0.7 plus a random float from the level's random source, so repeated shots
            // vary in tone.
            level.method_8396(null,player.method_23312(), ModSounds.COSMIC_ARROW_SHOT, class_3419.field_15248, 1.0F, 0.7f + level.field_9229.method_43057());
            CosmicArrow cosmicArrow = new CosmicArrow(ModProjectiles.COSMIC_ARROW, level);

            // Spawns 1.2 above the player's position, shifted by the view vector from
            // method_5828(1F). For example, a player at y 64 looking level gets an arrow at y
            // 65.2, one vector-length ahead.
            cosmicArrow.method_33574(player.method_19538().method_1031(0D, 1.2D, 0D).method_1019(player.method_5828(1F)));
            // Flies along the same view vector scaled by speed, so a unit vector gives 5 blocks
            // per tick.
            cosmicArrow.method_18799(player.method_5828(1F).method_1021(speed));

            // Records the player as the arrow's owner before the arrow is added to the level.
            cosmicArrow.method_7432(player);

            level.method_8649(cosmicArrow);

        }
        return super.method_7836(level, player, interactionHand);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        AnimationController<CosmicBow> controller = new AnimationController<>(this, "controller",0, this::predicate);
        // Registers the shoot animation as triggerable. Without this, the triggerAnim call in
        // use() has nothing to play.
        controller.triggerableAnim("cosmic_bow.shoot", RawAnimation.begin().thenPlay("cosmic_bow.shoot"));
        controllers.add(controller);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
