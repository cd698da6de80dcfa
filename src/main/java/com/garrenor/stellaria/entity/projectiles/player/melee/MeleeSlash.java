/*
 * A short-lived slash projectile that has no gravity, can't be picked up and damages attackable
 * entities it touches. The constructor picks a random tilt that getRotation returns. A synced
 * integer slash type is registered in the entity data, written to and read from saved data, and
 * reachable through setSlashType and getSlashType. On the server each tick cuts the speed and
 * removes the slash after its third counted hit, after 20 ticks of age, or once it is stuck in a
 * block. Damage per hit is baseDamage times damageMult, and the spawner can set the multiplier
 * through setDamageMult.
 */
package com.garrenor.stellaria.entity.projectiles.player.melee;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class MeleeSlash extends class_1665 implements GeoAnimatable {

    /**
     * Counts hits on attackable entities; the tick removes the slash once this reaches 3, so
     * several hits in one tick can push it past 3 first.
     */
    int enemiesHit = 0;
    float rotation;
    /**
     * Per-hit damage is baseDamage * damageMult, e.g. 10 * 1.5 = 15.
     */
    float baseDamage = 10.0F;
    float damageMult = 1.0F;
    /**
     * Synced integer key for the slash type; the default set in method_5693 must exist before
     * setSlashType or getSlashType is used.
     */
    private static class_2940<Integer> slashType = class_2945.method_12791(MeleeSlash.class, class_2943.field_13327);

    @Override
    protected void method_5693(class_2945.class_9222 entityData) {
        super.method_5693(entityData);
        // Default type 0, which also stays in place when saved data has no slashType entry.
        entityData.method_56912(slashType, 0);
    }
    @Override
    protected class_3414 method_7440() {
        return class_3417.field_26980;
    }
    @Override
    public void method_5652(class_2487 compoundTag) {
        super.method_5652(compoundTag);
        compoundTag.method_10569("slashType", getSlashType());
    }
    @Override
    public void method_5749(class_2487 compoundTag) {
        super.method_5749(compoundTag);
        // Without the key, the tracker keeps its default of 0.
        if(compoundTag.method_10545("slashType")){
            setSlashType(compoundTag.method_10550("slashType"));
        }
    }

    public void setSlashType(int slashTypeT){
        field_6011.method_12778(slashType, slashTypeT);
    }
    public int getSlashType(){
        return field_6011.method_12789(slashType);
    }
    /**
     * Animation counter that is only stored and returned here; nothing in this class advances it.
     */
    float clientTicker = 0.0F;
    public float getClientTicker() {
        return clientTicker;
    }
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    public MeleeSlash(class_1299<? extends class_1665> entityType, class_1937 level) {
        super(entityType, level);
        // Pickup is disallowed, so players never collect the slash as an item.
        this.field_7572 = class_1665.class_1666.field_7592;
        // random tilt of the slash, between -45 and 45 degrees
        rotation = (level.field_9229.method_43057() - 0.5F) * 90;
        this.method_7444(class_3417.field_26980);
    }
    public void setClientTicker(float clientTicker) {
        this.clientTicker = clientTicker;
    }
    public void setDamageMult(float damageMult){
        this.damageMult = damageMult;
    }
    /**
     * Returns the tilt fixed at construction, e.g. a random draw of 0.25 gives (0.25 - 0.5) * 90 =
     * -22.5 degrees.
     */
    public float getRotation(){
        return rotation;
    }
    @Override
    public boolean method_30949(class_1297 entity) {
        // With no owner every entity goes to the parent check; with an owner, the owner is never
        // hit.
        if(this.method_24921() == null) return super.method_30949(entity);
        if(entity == this.method_24921()) {
            return false;
        }
        return super.method_30949(entity);
    }
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Non-attackable entities get no damage and no count, and the slash flies on because
        // nothing here removes it.
        if(entityHitResult.method_17782().method_5732()){
            enemiesHit++;
            entityHitResult.method_17782().method_5643(this.method_37908().method_48963().method_48826(), baseDamage*damageMult);
            // Resetting the victim's post-hit cooldown lets the next hit, from this or another
            // slash, land at once.
            entityHitResult.method_17782().field_6008 = 0;
        }
    }
    @Override
    public boolean method_5740() { return true; }
    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }
    @Override
    public void method_5773() {
        super.method_5773();
        if(!method_37908().field_9236) {
            // slows the slash down by a fifth every tick
            this.method_45319(this.method_18798().method_1021(-1).method_1021(0.2f));
            if(enemiesHit >= 3 || field_6012 > 20 || this.field_7588){
                this.method_31472();
            }
        }

    }
    @Override
    protected class_1799 method_57314() {
        // Default item stack for this projectile, built fresh on each call.
        return class_1802.field_8831.method_7854();
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    /**
     * Always reports tick 0 to the animation library.
     */
    public double getTick(Object object) {
        return 0.0D;
    }

}
