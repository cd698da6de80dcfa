/*
 * A dash visual built on an arrow that collides with nothing and, when flagged as a damager, deals
 * one burst of area damage to nearby players. The client starts the dash animation as soon as the
 * spawn packet arrives. The server checks the age each tick, fires the burst at age 7 and removes
 * the entity after age 50. A rotation float is synced through tracked data and saved to NBT, while
 * the damager flag is neither synced nor saved and must be set on the server before age 7.
 */
package com.garrenor.stellaria.entity.projectiles.boss.zregos;

import com.garrenor.stellaria.helper.Vec3Helper;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2604;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class ZregosGhost extends class_1665 implements GeoEntity {

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public ZregosGhost(class_1299<? extends ZregosGhost> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected @NotNull class_1799 method_57314() {
        return class_1802.field_8280.method_7854();
    }

    @Override
    public boolean method_30949(class_1297 entity) {
        // Returning false here stops this entity from colliding with other entities.
        return false;
    }

    /**
     * The empty body drops the base hit handling, so passing through an entity neither damages it
     * nor stops this projectile.
     */
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        //OVERRIDE TO NOT COLLIDE WITH THIS ENTITY
    }

    @Override
    public void method_31471(class_2604 clientboundAddEntityPacket) {
        super.method_31471(clientboundAddEntityPacket);
        // This runs when the client applies the spawn packet, so the dash starts on the first
        // frame the ghost exists there.
        triggerAnim("controller", "zregos_ghost.dash");
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Rotation is registered with a default of 0, after the arrow's own entries.
        builder.method_56912(rotation, 0f);
    }


    @Override
    public void method_5652(class_2487 compoundTag) {
        super.method_5652(compoundTag);
        compoundTag.method_10548("rotation", getRotation());
    }

    @Override
    public void method_5749(class_2487 compoundTag) {
        super.method_5749(compoundTag);
        if(compoundTag.method_10545("rotation")){
            setRotation(compoundTag.method_10583("rotation"));
        }
    }

    /**
     * damager is false by default; only setDamager turns the burst on.
     */
    private boolean damager = false;
    private boolean playedAnim = false;

    public void setDamager(boolean damager) {
        this.damager = damager;
    }

    private static class_2940<Float> rotation = class_2945.method_12791(ZregosGhost.class, class_2943.field_13320);

    public void setRotation(float rotation) {
        this.field_6011.method_12778(ZregosGhost.rotation, rotation);
    }

    public float getRotation() {
        return this.field_6011.method_12789(ZregosGhost.rotation);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if(method_37908().field_9236 && !playedAnim){
            playedAnim = true;
        }
        // Age is compared with == 7, so the burst fires exactly once per entity.
        if(!method_37908().field_9236 && field_6012 == 7 && damager){
            damageNearby();
        }
        // The server removes the ghost on the first tick its age passes 50.
        if(!method_37908().field_9236 && field_6012 > 50) method_31472();
    }

    private void damageNearby() {
        for(class_1657 player : method_37908().method_18456()){
            // Every player closer than 5 by Vec3Helper.ETEdistance takes 10 damage attributed to
            // the owner, which is cast to a living entity.
            if(Vec3Helper.ETEdistance(this, player) < 5) {
                player.method_5643(method_37908().method_48963().method_48812((class_1309)method_24921()), 10f);
                // After the hit, each damaged player's hurt cooldown is set to 5 ticks.
                player.field_6008 = 5;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        AnimationController<ZregosGhost> controller = new AnimationController<>(this, "controller", 0, this::predicate);
        controller.triggerableAnim("zregos_ghost.dash", RawAnimation.begin().thenPlayAndHold("zregos_ghost.dash"));
        controllers.add(controller);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object entity) {
        // The animation clock comes from the interface's default.
        return GeoEntity.super.getTick(entity);
    }

}
