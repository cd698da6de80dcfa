/*
 * A projectile that, while it has a target and field_6012 is at most 80, bends its velocity toward
 * that target on each method_5773 pass where field_9236 is false, and otherwise calls
 * method_31472. Steering is skipped while method_5739 to the target is 6 or less, and stops for
 * good once field_6012 passes 28. setTarget must be called before the first such pass, or the null
 * check goes straight to method_31472. clientTick is only accumulated and read through its two
 * accessors.
 */
package com.garrenor.stellaria.entity.projectiles.minions.zregos;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class ZregosServantProjectile extends class_1665 implements GeoEntity {

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private float clientTick = 0;
    private class_1657 target = null;
    /**
     * Starts true and is only ever cleared; because the check sits after followPlayer, the last
     * steering call happens at field_6012 = 29, and the flag is cleared in that same pass.
     */
    private boolean shouldFollow = true;

    public ZregosServantProjectile(class_1299<? extends class_1665> entityType, class_1937 level) {
        super(entityType, level);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public void setTarget(class_1657 target) {
        this.target = target;
    }

    public float getClientTick() {
        return clientTick;
    }

    public void addClientTick(float clientTick) {
        this.clientTick += clientTick;
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        return false;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            if (target != null && field_6012 <= 80) {
                if (method_5739(target) > 6f && shouldFollow) {
                    followPlayer();
                }
                if (this.field_6012 > 28) {
                    shouldFollow = false;
                }
            } else {
                // should delete.
                method_31472();
            }
        }
    }

    private void followPlayer() {
        class_243 dir = target.method_33571().method_1020(method_19538()).method_1029();
        class_243 curVel = this.method_18798().method_1029();
        // turn is the weight given to the target direction against the current heading, and it
        // grows with field_6012: at 10 it is 0.26 and at 29 it is 0.45, so later calls turn
        // harder.
        float turn = 0.16f + this.field_6012 / 100f;
        float speed = 6.5f;

        class_243 newDir = curVel.method_1021(1.0 - turn)
                .method_1019(dir.method_1021(turn))
                .method_1029();

        this.method_18799(newDir.method_1021(speed));
        this.field_6037 = true;
    }

    @Override
    protected class_1799 method_57314() {
        return class_1802.field_8280.method_7854();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
