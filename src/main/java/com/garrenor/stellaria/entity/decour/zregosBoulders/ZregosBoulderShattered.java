/*
 * Drives a floating boulder entity. At field_6012 value 200, while hits is above zero, it punishes
 * the nearest player through ZregosAttack and sends star particles to every player, then removes
 * itself once field_6012 is above 201. A player contact on the non-client side sets hits straight
 * to zero rather than counting down. The next method_5773 call then plays two sounds, sends a
 * particle burst and removes the entity. Its one animation starts only through triggerAnim,
 * because the predicate always continues.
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

public class ZregosBoulderShattered extends class_1297 implements GeoEntity {

    private final int DETONATE_TIMER = 200;
    /**
     * Any value above zero still allows the punish step at 200. Only exactly zero triggers the
     * break, and only setHits can lower the count in steps.
     */
    private int hits = 3;

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    private float clientTicker = 0;

    private final float ASCEND_TIMER = 20;

    public ZregosBoulderShattered(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_31471(class_2604 clientboundAddEntityPacket) {
        super.method_31471(clientboundAddEntityPacket);
        // ScreenVfxHandler receives the boulder after super has applied the packet data.
        ScreenVfxHandler.addBoulder(this);
    }

    @Override
    public void method_5773() {
        if (this.field_6012 == 1)
            this.triggerAnim("controller", "zregos_boulders.float");
        if (this.field_6012 == DETONATE_TIMER && !this.method_37908().field_9236 && hits > 0) {
            class_1657 target = null;
            // Any player nearer than 1,000,000,000 replaces this starting value. The comparison is
            // strictly less-than, so on a tie the earlier player in the list is kept.
            float distance = 1000000000;
            for (class_1657 player : this.method_37908().method_18456()) {
                if (player.method_5739(this) < distance) {
                    target = player;
                    distance = player.method_5739(this);
                }
            }
            // With no players, target stays null and punish is skipped, but the particle burst on
            // the next line still runs.
            if (target != null) ZregosAttack.punish(this, target);

            // A boulder that reaches 200 unbroken still gets the burst, but without the break
            // sounds.
            spawnParticles();
        }
        // This check runs on every call. If a contact zeroes hits before 200, the boulder breaks,
        // and the detonation branch never runs because it requires hits above zero.
        if (hits == 0) {
            // This sound uses a lower base pitch of 0.5 plus a random draw, against 0.9 for the
            // second sound. Both play at volume 10.
            this.method_5783(ModSounds.ZREGOS_BOULDERS_BREAK, 10f,  0.5f + field_5974.method_43057());
            this.method_5783(class_3417.field_26942, 10f,  0.9f + field_5974.method_43057());

            spawnParticles();
            this.method_31472();
        }

        // With DETONATE_TIMER at 200, removal happens once field_6012 reaches 202, leaving a
        // single count after detonation.
        if (this.field_6012 > DETONATE_TIMER + 1) this.method_31472();


    }

    @Override
    public void method_5694(class_1657 player) {
        super.method_5694(player);
        // The zeroing is limited to the side where field_9236 is false, while super runs on both
        // sides.
        if (!this.method_37908().field_9236)
            hits = 0;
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

    public void setHits(int hits) {
        this.hits = hits;

        // A zero passed in also reaches the hits check in method_5773 on the next update.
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
        AnimationController<ZregosBoulderShattered> controller = new AnimationController<ZregosBoulderShattered>(this, "controller", 0, this::predicate);
        // thenPlayXTimes repeats the float animation 2000 times rather than looping without end.
        // Its name matches the triggerAnim call in method_5773.
        controller.triggerableAnim("zregos_boulders.float", RawAnimation.begin().thenPlayXTimes("zregos_boulders.float", 2000));
        controllers.add(controller);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.CONTINUE;
    }

    public void spawnParticles() {
        // This sends one burst per listed player, which depends on the level and player casts
        // succeeding. It targets the method_30950(1) position two blocks higher, passing 200 and
        // four zeros as given.
        for (class_1657 player : this.method_37908().method_18456()) {
            ((class_3218) this.method_37908()).method_14166((class_3222) player,
                    ModParticles.ZREGOS_STAR_BURST_NORMAL, true,
                    this.method_30950(1).field_1352, this.method_30950(1).field_1351+2, this.method_30950(1).field_1350,
                    200, 0,0,0,0);
        }
    }

}
