/*
 * A projectile run on the server that charges up while drifting upward and tracking a target, then
 * fires an instant laser through the target's last tracked position and removes itself. Each tick
 * it waits 40 ticks plus a delay set per instance, recording the target's position as it goes. On
 * the first tick past that window it spawns a ZregosProjectileLaser, plays sounds, sends a
 * particle to every player and damages all players along the beam line. The target is held two
 * ways: an entity id in synced tracked data for quick lookup, and a UUID saved to NBT that
 * getTarget falls back on, re-syncing the id when the id no longer resolves.
 */
package com.garrenor.stellaria.entity.projectiles.boss.zregos;

import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.helper.SpaceHelpers;
import com.garrenor.stellaria.particles.ModParticles;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class ZregosProjectile extends class_1665 implements GeoAnimatable {
    /**
     * The delay is added to the 40-tick charge time before firing.
     */
    private int delay = 0;
    private int remTime = 4;
    private boolean markForRem = false;
    private class_243 targetPos = null;
    private UUID targetUUID = null;

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * A value of -1 means no target.
     */
    private static final class_2940<Integer> TARGET_ID = class_2945.method_12791(ZregosProjectile.class, class_2943.field_13327);

    public ZregosProjectile(class_1299<? extends ZregosProjectile> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected @NotNull class_1799 method_57314() {
        return class_1802.field_8280.method_7854();
    }


    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }

    @Override
    public boolean method_30949(class_1297 entity) {
        // This projectile collides only with players.
        return entity instanceof class_1657;
    }


    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Non-players are ignored. Players get the base arrow hit, then their hurt cooldown is
        // cleared.
        if(!(entityHitResult.method_17782() instanceof class_1657)) return;
        super.method_7454(entityHitResult);
        entityHitResult.method_17782().field_6008 = 0;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below runs only on the server, which the level casts in shootLaser rely on.
        if(method_37908().method_8608()) return;
        if(markForRem){
            remTime--;
            if(remTime <= 0) method_31472();
        }

        int shootTime = 40;
        if(getTarget() != null) {
            // With a delay of 10, ages below 50 track the target and push the projectile up by
            // 0.05 per tick. Age 50 does nothing, and age 51 fires.
            if(field_6012 < shootTime + getDelay()) {
                targetPos = getTarget().method_30950(1f);
                method_45319(new class_243(0, 0.05f, 0));
                field_6037 = true;
            }
            if (field_6012 >= shootTime + getDelay() + 1) {
                //SHOOT LASER HERE
                shootLaser();
                method_31472();
            }
        }

        // This cap removes a projectile with no target after age 100. The firing check runs before
        // it in the same tick, so a targeted shot still fires when 41 + delay is at most 101,
        // which means a delay of at most 60.
        if(field_6012 > 100) method_31472();
    }

    private void shootLaser() {
        ZregosProjectileLaser zregosProjectileLaser = new ZregosProjectileLaser(ModProjectiles.ZREGOS_PROJECTILE_LASER, method_37908());
        zregosProjectileLaser.method_33574(method_30950(1f));
        zregosProjectileLaser.setTargetPos(targetPos);
        // shootPos starts at targetPos and extends LASER_LEN_AFTER further along the unit
        // direction from this projectile to the target, so the beam runs past the target.
        class_243 shootPos = targetPos.method_1019(targetPos.method_1020(method_30950(1f)).method_1029().method_1021(ZregosProjectileLaser.LASER_LEN_AFTER));
        zregosProjectileLaser.setShootPos(shootPos);
        method_37908().method_8649(zregosProjectileLaser);
        // Both sounds play at volume 1000 with a pitch in the range [0.5, 1.5).
        method_5783(class_3417.field_26982, 1000f, 0.5f + this.field_5974.method_43057());
        method_5783(class_3417.field_26980, 1000f, 0.5f + this.field_5974.method_43057());
        // Each player is sent one particle at this projectile's position with the force flag set.
        for(class_1657 player : method_37908().method_18456()){
            ((class_3218)method_37908()).method_14166((class_3222) player, ModParticles.ZREGOS_STAR_LASER, true, this.method_23317(), this.method_23318(), this.method_23321(), 1, 0, 0, 0, 1);
        }
        // The damage follows the line from the current position to shootPos, the same end point
        // given to the laser.
        damagePlayers(shootPos);
    }

    private void damagePlayers(class_243 shootPos) {
        class_243 start = this.method_19538();
        class_243 end = shootPos;
        class_243 dir = end.method_1020(start);
        double length = dir.method_1033();
        dir = dir.method_1029();
        double step = 0.5;
        // The line is sampled every 0.5 blocks, so a length of 10 gives 21 points. A player
        // overlapping several sample boxes is hit once per box, and resetting the cooldown after
        // each hit lets every one of them land.
        for (double offset = 0; offset <= length; offset += step) {
            class_243 point = start.method_1019(dir.method_1021(offset));
            class_238 box = SpaceHelpers.createEvenBox(point, 0.5f);
            List<class_1657> players = method_37908().method_18467(class_1657.class, box);
            for(class_1657 player : players){
                player.method_5643(this.method_48923().method_48811(method_24921(), player), 12f);
                player.field_6008 = 0;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(TARGET_ID, -1);
    }

    /**
     * Passing null clears both the UUID and the synced id.
     */
    public void setTarget(class_1297 entity) {
        if (entity == null) {
            targetUUID = null;
            this.field_6011.method_12778(TARGET_ID, -1);
        } else {
            targetUUID = entity.method_5667();
            this.field_6011.method_12778(TARGET_ID, entity.method_5628());
        }
    }

    @Override
    public double getTick(Object object) {
        // The animation tick is always 0.
        return 0;
    }

    public class_1297 getTarget() {
        // Try ID first
        int id = this.field_6011.method_12789(TARGET_ID);
        if (id != -1) {
            // The synced id is tried first because it is a direct lookup. After a reload it is
            // back at -1, so the UUID path is used instead.
            class_1297 entity = method_37908().method_8469(id);
            if (entity != null) {
                return entity;
            }
        }

        // Fall back to UUID if level is ServerLevel
        if (targetUUID != null && method_37908() instanceof class_3218 serverLevel) {
            class_1297 uuidEntity = serverLevel.method_14190(targetUUID);
            if (uuidEntity != null) {
                // The resolved id is written back so the next lookup, and clients, can use it.
                this.field_6011.method_12778(TARGET_ID, uuidEntity.method_5628()); // sync to client
                return uuidEntity;
            }
        }

        return null;
    }

    @Override
    public void method_5749(class_2487 compoundTag) {
        super.method_5749(compoundTag);
        // Only the UUID is restored here; the synced id is rebuilt later by getTarget.
        if (compoundTag.method_25928("target")) {
            this.targetUUID = compoundTag.method_25926("target");
        }
    }

    @Override
    public void method_5652(class_2487 compoundTag) {
        super.method_5652(compoundTag);
        if (targetUUID != null) {
            compoundTag.method_25927("target", targetUUID);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
