/*
 * Drives a boulder entity that spins, and when its field_6012 counter reaches 200 it passes itself
 * and the nearest player to ZregosAttack.punish and plays a lunge animation. If a player contact
 * on the non-client side sets hits to zero, the next method_5773 call plays two sounds, sends a
 * particle burst to every player and removes the entity. If nothing breaks it, the entity removes
 * itself once field_6012 is above 220. Animations start only through triggerAnim, because the
 * controller's predicate always continues.
 */
package com.garrenor.stellaria.entity.decour.zregosBoulders;

import com.garrenor.stellaria.entity.boss.zregos.ZregosAttack;
import com.garrenor.stellaria.particles.ModParticles;
import com.garrenor.stellaria.screenVfx.ScreenVfxHandler;
import com.garrenor.stellaria.sounds.ModSounds;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2604;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class ZregosBoulderNormal extends class_1297 implements GeoEntity {

    private final int DETONATE_TIMER = 200;
    /**
     * Starting at 1 means one contact breaks the boulder. Exactly zero triggers the break, and any
     * value of zero or below blocks the punish step.
     */
    private int hits = 1;

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    private float clientTicker = 0;

    private final float ASCEND_TIMER = 20;

    public ZregosBoulderNormal(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public boolean method_5851() {
        return true;
    }

    @Override
    public void method_5694(class_1657 player) {
        // Only the side where field_9236 is false clears hits. The super call runs on both sides.
        super.method_5694(player);
        if (!this.method_37908().field_9236)
            hits = 0;
    }

    @Override
    public void method_36209() {
        super.method_36209();
    }

    @Override
    public void method_31471(class_2604 clientboundAddEntityPacket) {
        super.method_31471(clientboundAddEntityPacket);
        // The boulder is handed to ScreenVfxHandler only after super has applied the packet.
        ScreenVfxHandler.addBoulder(this);
    }

    @Override
    public void method_5773() {
        if (this.field_6012 == 1)
            this.triggerAnim("controller", "zregos_boulders_normal.spin");
        // This matches one exact value of field_6012. A boulder that was broken before 200 never
        // punishes, because its hits count is no longer above zero.
        if (this.field_6012 == DETONATE_TIMER && !this.method_37908().field_9236 && hits > 0) {
            class_1657 target = null;
            // Any player closer than 1,000,000,000 beats this starting value. The test is strictly
            // less-than, so on a tie the earlier player in the list stays the target.
            float distance = 1000000000;
            for (class_1657 player : this.method_37908().method_18456()) {
                if (player.method_5739(this) < distance) {
                    target = player;
                    distance = player.method_5739(this);
                }
            }
            // If the player list is empty, target stays null and punish is skipped, but the lunge
            // animation below still triggers.
            if (target != null) ZregosAttack.punish(this, target);

            this.triggerAnim("controller", "zregos_boulders_normal.lunge");
        }


        // This is checked on every call, not only at 200, so setting hits to zero through
        // method_5694 or setHits(0) takes effect on the next update at any age.
        if (hits == 0) {
            // Pitch is 0.9 plus a value drawn from field_5974, so each break gets its own pitch.
            // Both sounds use volume 10.
            this.method_5783(ModSounds.ZREGOS_BOULDERS_BREAK, 10f,  0.9f + field_5974.method_43057());
            this.method_5783(class_3417.field_26942, 10f,  0.9f + field_5974.method_43057());

            spawnParticles();
            this.method_31472();
        }

        // With DETONATE_TIMER at 200, the entity is removed from field_6012 value 221 onward,
        // twenty counts after the lunge.
        if (this.field_6012 > DETONATE_TIMER + 20) this.method_31472();


    }


    public float getASCEND_TIMER() {
        return ASCEND_TIMER;
    }

    public float getClientTicker() {
        return clientTicker;
    }

    public void setClientTicker(float clientTicker) {
        this.clientTicker = clientTicker;
    }

    /**
     * A zero set here is also picked up by the hits check in method_5773, which reads the field
     * directly.
     */
    public void setHits(int hits) {
        this.hits = hits;

        if (hits == 0) onBreak();
    }

    private void onBreak() {

    }

    public int getHits() {
        return hits;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {

    }

    @Override
    protected void method_5749(class_2487 compoundTag) {

    }

    @Override
    protected void method_5652(class_2487 compoundTag) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition of 0 and a predicate that always returns CONTINUE mean the controller plays
        // nothing until triggerAnim is called. The name passed must exactly match one registered
        // below.
        AnimationController<ZregosBoulderNormal> controller = new AnimationController<ZregosBoulderNormal>(this, "controller", 0, this::predicate);
        controller.triggerableAnim("zregos_boulders_normal.spin", RawAnimation.begin().thenLoop("zregos_boulders_normal.spin"));
        // The lunge plays once and holds its last frame, while the spin registered above loops
        // until it is replaced.
        controller.triggerableAnim("zregos_boulders_normal.lunge", RawAnimation.begin().thenPlayAndHold("zregos_boulders_normal.lunge"));
        controllers.add(controller);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.CONTINUE;
    }

    public void spawnParticles() {
        // There is one call per player in the level's list, and each needs the level and player
        // casts to hold. The point is the position from method_30950(1) with y raised by 2, and
        // 200 and four zeros are passed as given.
        for (class_1657 player : this.method_37908().method_18456()) {
            ((class_3218) this.method_37908()).method_14166((class_3222) player,
                    ModParticles.ZREGOS_STAR_BURST_NORMAL, true,
                    this.method_30950(1).field_1352, this.method_30950(1).field_1351+2, this.method_30950(1).field_1350,
                    200, 0,0,0,0);
        }
    }

}
