/*
 * A homing projectile that can hit only hostile mobs, triggers a looping spin animation once and
 * then chases a single target. While it has no target it searches every tick for the first living
 * hostile mob in a box around itself, and it is removed once its age passes 100. Once it has a
 * target it is removed as soon as its age passes 60. On each tick with a target it turns most of
 * the way toward the target's position and flies on at a set speed. A hit deals 2 damage, clears
 * the victim's post-hit cooldown and removes the projectile.
 */
package com.garrenor.stellaria.entity.projectiles.player.melee;

import com.garrenor.stellaria.helper.SpaceHelpers;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class SerpentsProjectile extends class_1665 implements GeoEntity {
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Current homing target; searchTarget sets it, and the tick clears it when the target is no
     * longer alive.
     */
    private class_1297 target;
    public SerpentsProjectile(class_1299<? extends class_1665> entityType, class_1937 level) {
        super(entityType, level);
        // Pickup is disallowed.
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_7444(class_3417.field_26980);
    }
    @Override
    protected class_3414 method_7440() {
        return class_3417.field_26980;
    }
    @Override
    public boolean method_30949(class_1297 entity) {
        // Only hostile-mob instances pass, so any other entity is flown through.
        return entity instanceof class_1588;
    }
    protected boolean method_26958(class_1297 entity) {
        // The second hit check uses the same filter, so neither check lets other entities through.
        return entity instanceof class_1588;
    }
    @Override
    public boolean method_5863() {
        return false;
    }
    @Override
    protected class_1799 method_57314() {
        return class_1802.field_8280.method_7854();
    }

    public class_1297 getTarget(){
        return target;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if(!method_37908().field_9236) {
            // The tick runs after the parent tick, so the spin is triggered once, when the age
            // first reads 1.
            if(field_6012 == 1){
                triggerAnim("controller", "serpents_projectile.spin");
            }
            // A target that died or was removed is dropped, so the search below runs again.
            if(target != null && !target.method_5805()){
                target = null;
            }
            // A target found after age 60 ends the projectile at once, so homing only lasts if a
            // target is found early.
            if(field_6012 > 60 && target != null){
                this.method_31472();
            }
            if(target != null){
                // steer towards the target
                class_243 currentDirection = this.method_18798().method_1029();
                class_243 targetDirection = getTarget().method_30950(1.0f).method_1020(this.method_30950(1.0f)).method_1029();
                // Lerp with 0.9 keeps a tenth of the old heading and is not renormalised, so for
                // opposite headings 0.1 - 0.9 = -0.8 and the speed becomes 2.4 instead of 3.
                currentDirection = currentDirection.method_35590(targetDirection, 0.9);
                float speed = 3.0f;
                this.method_18799(currentDirection.method_1021(speed));
                // Flags the changed velocity so it is passed on to clients.
                this.field_6037 = true;
            } else{
                // The search repeats every tick until something is found.
                searchTarget();
                // Without a target the projectile lasts until its age passes 100.
                if(field_6012 > 100) this.method_31472();
            }

        }
    }

    @Override
    public void method_7438(double d) {
        // Whatever value callers pass, the stored damage is always 4.0.
        super.method_7438(4.0);
    }

    private void searchTarget() {
        // takes the first living enemy found in range
        for(class_1588 livingEntity : method_37908().method_18467(class_1588.class, SpaceHelpers.createEvenBox(method_30950(1.0f), 40.0))){
            // Dead mobs still inside the box are skipped; the order of the returned list, not
            // distance, decides which mob becomes the target.
            if(!livingEntity.method_5805()) continue;
            this.target = livingEntity;
            break;
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // A fixed 2 damage; the 4.0 stored through method_7438 is not used here.
        entityHitResult.method_17782().method_5643(this.method_37908().method_48963().method_48831(), 2.0f);
        this.method_31472();
        entityHitResult.method_17782().field_6008 = 0;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always continues, so the spin plays only when it is triggered by these
        // exact controller and animation names from the tick.
        AnimationController<SerpentsProjectile> controller = new AnimationController<>(this, "controller", 0, this::predicate);
        controller.triggerableAnim("serpents_projectile.spin", RawAnimation.begin().thenLoop("serpents_projectile.spin"));
        controllers.add(controller);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    @Override
    public double getTick(Object entity) {
        return GeoEntity.super.getTick(entity);
    }
}
