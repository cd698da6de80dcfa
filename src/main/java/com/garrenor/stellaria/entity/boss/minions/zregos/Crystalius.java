/*
 * Drives a melee minion. On server ticks it locks onto the nearest living player, turns toward it,
 * lunges at it at random intervals, and strikes every player in a box around itself whenever the
 * target is within 4 blocks and the cooldown allows. findTarget fills target, followTarget drops
 * it once it is no longer valid and performs the lunges, and attackAround spends the 20-tick
 * cooldown held in atCd. The client branch only draws death particles and counts down
 * damagedTicker, which method_5643 sets there on a hit.
 */
package com.garrenor.stellaria.entity.boss.minions.zregos;

import com.garrenor.stellaria.helper.SpaceHelpers;
import com.garrenor.stellaria.particles.QuasarParticlesHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class Crystalius extends class_1588 implements GeoEntity {

    // Animation cache
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    // Data
    private class_1657 target = null;


    // Behaviour
    private int rollTimer = 20;
    /**
     * Counted down on every server tick, whether or not a target exists, and reset to MAX_AT_CD by
     * each attack.
     */
    private int atCd = 0;

    // Constants
    private final int MAX_AT_CD = 20;
    private static final float BASE_HP = 25;
    private static final float BASE_DMG = 8;
    private static final float BASE_AR = 2;

    // Extra
    private float damagedTicker = 0;
    private final float MAX_DMG_TICKER = 5;

    public float getDamagedTicker() {
        return damagedTicker;
    }

    public void decreaseDamagedTicker() {
        damagedTicker--;
    }

    public void setDamagedTicker(float damagedTicker) {
        this.damagedTicker = damagedTicker;
    }

    public static class_5132.class_5133 setAtributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, BASE_HP)
                .method_26868(class_5134.field_23719, 0.4D)
                .method_26868(class_5134.field_23721, BASE_DMG)
                .method_26868(class_5134.field_23724, BASE_AR)
                .method_26868(class_5134.field_23722, 4D);
    }

    @Override
    public boolean method_5643(class_1282 damageSource, float amount) {
        // Only the client copy starts the countdown. Damage still goes to the base class on both
        // sides.
        if (method_37908().field_9236) {
            setDamagedTicker(MAX_DMG_TICKER);
        }
        return super.method_5643(damageSource, amount);
    }

    public Crystalius(class_1299<? extends class_1588> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Returns false whatever distance d is passed.
     */
    @Override
    public boolean method_5974(double d) {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (!method_37908().field_9236) {
            if (method_29504()) {
                method_31472();
            }

            field_6008 = 0;

            // Lowered before the attack check, so after attackAround sets 20, the next attack can
            // come exactly 20 ticks later.
            if (atCd > 0) {
                atCd--;
            }

            if (target == null) {
                findTarget();
            } else {
                followTarget();
                // target is checked again here because followTarget may have just cleared it.
                if (target != null && method_5739(target) < 4) {
                    if (atCd <= 0 && method_29504() == false) {
                        attackAround();
                    }
                }
            }
        } else {
            if (method_29504()) {
                QuasarParticlesHandler.renderZregosMinionsParticlesDeath(this);
            }
            if (getDamagedTicker() > 0) {
                decreaseDamagedTicker();
            }
        }
    }

    private void followTarget() {
        // A target that died, was removed or left this world is dropped; the next tick picks
        // another.
        if (!target.method_5805() || target.method_37908() != method_37908()) {
            target = null;
            return;
        }
        method_5951(target, 360f, 360f);
        if (rollTimer-- <= 0) {
            // next roll after a random delay of 23 to 28 ticks
            rollTimer = 20 + method_37908().field_9229.method_39332(3, 8);

            triggerAnim("controller", "crystalius.roll");

            final float speed = 2;
            // A push of length 2 is aimed at the target's position and added to the current
            // velocity rather than replacing it, so it stacks with any motion already present.
            class_243 vel = target.method_19538().method_1020(method_19538()).method_1029().method_1021(speed);
            field_6037 = true;
            method_45319(vel);
        }
    }

    private void attackAround() {
        atCd = MAX_AT_CD;
        // Every player the world query returns for this box takes 5.5 damage, whether or not it is
        // the current target.
        class_238 aabb = SpaceHelpers.createEvenBox(method_19538(), 6);
        for (class_1657 player : method_37908().method_18467(class_1657.class, aabb)) {
            player.method_5643(method_48923().method_48812(this), 5.5f);
        }

        triggerAnim("controller", "crystalius.attack");
    }

    /**
     * Picks the nearest living player. followTarget drops it once it dies or leaves this world.
     */
    private void findTarget() {
        // Any player closer than this start value can replace it, so the nearest living player
        // ends up in target.
        float distance = 1_000_000_000f;
        for (class_1657 player : method_37908().method_18456()) {
            if (player.method_5805() && player.method_5739(this) < distance) {
                target = player;
                distance = player.method_5739(this);
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        AnimationController<Crystalius> controller = new AnimationController<>(this, "controller", 0,
                this::predicate);
        controller.triggerableAnim("crystalius.attack", RawAnimation.begin().thenPlay("crystalius.attack"));
        controller.triggerableAnim("crystalius.roll", RawAnimation.begin().thenPlay("crystalius.roll"));
        controllers.add(controller);
    }

    /**
     * No animation is chosen here, so only the triggered attack and roll animations play.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Passes the call straight to the base class, unlike CosmicSpider, whose override does
     * nothing.
     */
    @Override
    public void method_6005(double strength, double x, double z) {
        super.method_6005(strength, x, z);
    }
}
