/*
 * A short-lived effect entity that takes no damage, pins itself to a chosen player and, once its
 * 40-tick animation window has passed, deals one hit to that player and removes itself. The target
 * is set through setTarget and is held only in a plain field. The server moves the entity onto the
 * target each tick and applies the damage, while the client only starts the destroy animation on
 * its first tick. Two rotation floats are kept in synced tracked data and are saved to and loaded
 * from NBT together.
 */
package com.garrenor.stellaria.entity.projectiles.boss.zregos;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class ZregosBouldersChains extends class_1297 implements GeoEntity {
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    private class_1657 target = null;
    /**
     * The hit lands on the first tick where the age exceeds this value, which is age 41.
     */
    private final int animLen = 40;

    public ZregosBouldersChains(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public boolean method_30949(class_1297 entity) {
        return false;
    }

    @Override
    public void method_48922(class_1282 damageSource) {

    }

    @Override
    public boolean method_5643(class_1282 damageSource, float f) {
        // Returning false means no damage is ever taken.
        return false;
    }

    private static class_2940<Float> rotationX = class_2945.method_12791(ZregosBouldersChains.class, class_2943.field_13320);
    private static class_2940<Float> rotationY = class_2945.method_12791(ZregosBouldersChains.class, class_2943.field_13320);

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(rotationX, 0f);
        builder.method_56912(rotationY, 0f);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if(!method_37908().field_9236) {
            // The entity snaps to the target's current position on every server tick, so it moves
            // with the player.
            if(target!= null) method_33574(target.method_30950(1f));
            if(field_6012 > animLen){
                if(target != null){
                    // The player takes 20 damage, then the hurt cooldown is set to 0 so the next
                    // hit from any source lands at once.
                    target.method_5643(method_37908().method_48963().method_48831(), 20f);
                    target.field_6008 = 0;
                }
                // Removal happens whether or not there is a target, so an entity with no target
                // simply expires at age 41.
                method_31472();
            }
        } else {
            // Age 1 on the client starts the destroy animation through the controller and trigger
            // names registered in registerControllers.
            if(field_6012 == 1) triggerAnim("controller", "zregos_boulders_chains.destroy");
        }
    }

    @Override
    protected void method_5749(class_2487 compoundTag) {
        // Only the rotationX key is checked, because method_5652 always writes both rotation keys
        // together.
        if(compoundTag.method_10545("rotationX")){
            setRotationX(compoundTag.method_10583("rotationX"));
            setRotationY(compoundTag.method_10583("rotationY"));
        }
    }

    @Override
    protected void method_5652(class_2487 compoundTag) {
        compoundTag.method_10548("rotationX", getRotationX());
        compoundTag.method_10548("rotationY", getRotationY());
    }

    public void setRotationX(float rotation) {
        this.field_6011.method_12778(rotationX, rotation);
    }

    public void setRotationY(float rotation) {
        this.field_6011.method_12778(rotationY, rotation);
    }

    public float getRotationX() {
        return this.field_6011.method_12789(rotationX);
    }

    public float getRotationY() {
        return this.field_6011.method_12789(rotationY);
    }

    public void setTarget(class_1657 target) {
        this.target = target;
    }

    public class_1657 getTarget() {
        return target;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        AnimationController<ZregosBouldersChains> controller = new AnimationController<>(this, "controller", 0, this::predicate);
        // The destroy animation plays once and holds its last frame.
        controller.triggerableAnim("zregos_boulders_chains.destroy", RawAnimation.begin().thenPlayAndHold("zregos_boulders_chains.destroy"));
        controllers.add(controller);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // CONTINUE keeps the controller running, so a triggered animation plays until it finishes.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
