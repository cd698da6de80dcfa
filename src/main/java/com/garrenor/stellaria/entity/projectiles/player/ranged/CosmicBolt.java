/*
 * A homing bolt with a stored damage of 0.5 that can't be picked up and is removed on its first
 * entity hit. On each server tick it either searches for the nearest living entity that is not a
 * player within a box, or, if it already has a target, steers toward it at speed 5.5 with a turn
 * weight that grows with age. A target that has died is dropped, so the next tick searches again.
 * The bolt is removed once its age passes 60, whatever its state.
 */
package com.garrenor.stellaria.entity.projectiles.player.ranged;

import com.garrenor.stellaria.helper.SpaceHelpers;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class CosmicBolt extends class_1665 {
    public CosmicBolt(class_1299<? extends class_1665> entityType, class_1937 level) {
        super(entityType, level);
        this.field_7572 = class_1665.class_1666.field_7592;
        // The parent hit handling reads this stored damage value.
        this.method_7438(0.5d);
    }

    private class_1309 target = null;

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        return false;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        // The bolt is removed after the parent has handled the hit, so it never pierces.
        this.method_31472();
    }

    @Override
    protected class_3414 method_7440() {
        return class_3417.field_26980;
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if(!method_37908().field_9236){
            if(field_6012 > 120 && target != null){
                this.method_31472();
            }
            if(target == null){
                searchTarget();
            } else {
                trackTarget();
            }

            // Removal after age 60 applies whether or not there is a target.
            if(field_6012 > 60) {
                this.method_31472();
            }
        }
    }

    private void trackTarget(){
        // A dead target is dropped and the bolt keeps its current velocity for this tick.
        if(target.method_29504()){
            this.target = null;
            return;
        }
        // blend the current heading towards the target, turning harder over time
        class_243 dir = target.method_19538().method_1020(this.method_19538()).method_1029();
        class_243 curVel = this.method_18798().method_1029();
        // The turn weight grows by 1/40 per tick, e.g. at age 10 it is 0.36 + 0.25 = 0.61 and it
        // reaches 1 near age 25.6.
        float turn = 0.36f + (float) field_6012/40;
        float speed = 5.5f;
        // The weighted sum is normalised before scaling, so at age 10 the new heading is 0.39 of
        // the current one plus 0.61 toward the target, then multiplied to a speed of 5.5.
        class_243 newDir = curVel.method_1021(1.0-turn).method_1019(dir.method_1021(turn)).method_1029();
        this.method_18799(newDir.method_1021(speed));
        this.field_6037 = true;
    }

    private void searchTarget(){
        // picks the closest non-player living entity in range
        float distanceM = Float.MAX_VALUE;
        for(class_1309 livingEntity : method_37908().method_18467(class_1309.class, SpaceHelpers.createEvenBox(this.method_19538(), 90.0))){
            // Players are never chosen as targets.
            if(livingEntity instanceof class_1657) continue;
            float dis = this.method_5739(livingEntity);
            if(dis < distanceM){
                this.target = livingEntity;
                distanceM = dis;
            }
        }
    }

    @Override
    protected class_1799 method_57314() {
        return class_1802.field_8280.method_7854();
    }
}
