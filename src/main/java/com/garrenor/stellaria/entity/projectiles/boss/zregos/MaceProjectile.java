/*
 * A homing projectile that, on the server, locks onto the nearest player once and then steers
 * toward that player's eyes every tick at a fixed speed. It expires after 100 ticks. The target
 * field is filled by the first search and only read by the steering step afterwards. Contact
 * damage applies only to players and only while an owner exists, and the projectile is removed
 * after it deals that damage.
 */
package com.garrenor.stellaria.entity.projectiles.boss.zregos;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class MaceProjectile extends class_1665 implements GeoEntity {

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private class_1657 target = null;

    public MaceProjectile(class_1299<? extends class_1665> entityType, class_1937 level) {
        super(entityType, level);
        this.field_7572 = class_1665.class_1666.field_7592;
        method_7444(class_3417.field_14666);
    }

    @Override
    protected boolean method_34713(class_1657 pPlayer) {
        // Returning false keeps any player from collecting this projectile.
        return false;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Hits on non-players, and hits from a shot with no owner, return without damage or
        // removal, so the projectile keeps flying. The owner is cast to a living entity to
        // attribute the 15 damage.
        if(!(entityHitResult.method_17782() instanceof class_1657) || method_24921() == null) return;
        entityHitResult.method_17782().method_5643(this.method_48923().method_48811(this, (class_1309)method_24921()), 15f);
        method_31472();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if(method_37908().field_9236) return;
        if(this.field_6012 > 100) method_31472();
        // Once a target is set it is kept, so the search only runs while the field is null. With
        // no players in the level it stays null and the projectile is not steered.
        if(target == null){
            searchTarget();
        } else {
            followTarget();
        }
    }

    private void followTarget() {
        class_243 dir = (target.method_33571().method_1020(method_19538())).method_1029();
        class_243 curVel = (this.method_18798()).method_1029();
        float turn = 0.26f;
        float speed = 1.5f;
        // The new heading is 74% the current heading and 26% the direction to the target, then
        // normalised. For example, a heading of (1,0,0) with the target straight up gives
        // (0.943,0.331,0), which at speed 1.5 becomes roughly (1.41,0.50,0).
        class_243 newDir = (curVel.method_1021(1-turn).method_1019(dir.method_1021(turn))).method_1029();
        this.method_18799(newDir.method_1021(speed));
        // This marks the velocity as changed so the new value reaches clients.
        field_6037 = true;
    }

    private void searchTarget() {
        // Starting at one billion lets any real player beat it. The comparison is strict, so on a
        // tie the player found first is kept.
        float distance = 1000*1000*1000;
        for(class_1657 player : method_37908().method_18456()){
            if(player.method_5739(this) < distance) {
                target = player;
                distance = player.method_5739(this);
            }
        }
    }

    @Override
    protected @NotNull class_1799 method_57314() {
        return class_1802.field_8280.method_7854();
    }

    /**
     * Empty, so no animation controllers are registered.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
