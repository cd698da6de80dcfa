/*
 * Short-lived laser entity that carries a target point and a shoot origin for whatever draws or
 * uses it. On the server, each tick discards it when no target has been set or once its age passes
 * MAX_LIFE, so setTargetPos must be called before it first ticks. The shoot origin travels in
 * three synced float entries that getShootPos reads back as one vector, while the target and
 * clientTicker are plain fields that nothing here sends to clients or saves.
 */
package com.garrenor.stellaria.entity.projectiles.boss.zregos;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class ZregosProjectileLaser extends class_1297 {

    /**
     * Set only through setTargetPos; a null here on the server removes the entity on its next
     * tick.
     */
    private class_243 target;
    private class_243 shootPos = null;
    private float clientTicker = 0f;

    /**
     * One entry per axis; setShootPos casts each double to float, so getShootPos returns the
     * origin at float precision only.
     */
    private static final class_2940<Float> SHOOT_X = class_2945.method_12791(ZregosProjectileLaser.class, class_2943.field_13320);
    private static final class_2940<Float> SHOOT_Y = class_2945.method_12791(ZregosProjectileLaser.class, class_2943.field_13320);
    private static final class_2940<Float> SHOOT_Z = class_2945.method_12791(ZregosProjectileLaser.class, class_2943.field_13320);

    private final int MAX_LIFE = 20;

    public static final float LASER_LEN_AFTER = 100f;

    public ZregosProjectileLaser(class_1299<? extends ZregosProjectileLaser> entityType, class_1937 level) {
        super(entityType, level);
    }

    public float getClientTicker() {
        return clientTicker;
    }

    public void setClientTicker(float tick){
        this.clientTicker = tick;
    }

    public int getMAX_LIFE(){
        return MAX_LIFE;
    }

    @Override
    public boolean method_30949(class_1297 entity) {
        return false;
    }

    public class_243 getTarget(){return this.target;}

    @Override
    public void method_5773() {
        super.method_5773();
        if(!method_37908().field_9236){
            if(this.target == null){
                method_31472();
            }
            // The check is strict, so with MAX_LIFE at 20 the laser is discarded on the tick its
            // age reaches 21.
            if(this.field_6012 > MAX_LIFE) {
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_5749(class_2487 compound) {

    }

    @Override
    protected void method_5652(class_2487 compound) {

    }

    /**
     * Registers the three axis entries at 0, so getShootPos returns (0, 0, 0) until setShootPos
     * runs.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(SHOOT_X, 0f);
        builder.method_56912(SHOOT_Y, 0f);
        builder.method_56912(SHOOT_Z, 0f);
    }

    public class_243 getShootPos() {
        return new class_243(this.field_6011.method_12789(SHOOT_X), this.field_6011.method_12789(SHOOT_Y), this.field_6011.method_12789(SHOOT_Z));
    }

    public void setShootPos(class_243 pos){
        this.field_6011.method_12778(SHOOT_X, (float) pos.field_1352);
        this.field_6011.method_12778(SHOOT_Y, (float) pos.field_1351);
        this.field_6011.method_12778(SHOOT_Z, (float) pos.field_1350);
    }

    public void setTargetPos(class_243 target){
        this.target = target;
    }
}
