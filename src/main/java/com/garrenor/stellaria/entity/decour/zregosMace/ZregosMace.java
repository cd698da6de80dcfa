/*
 * Drives a mace entity. On the non-client side it starts a looping animation, fires a volley of
 * MaceProjectile entities in random directions whenever field_6012 is a multiple of 120, and
 * removes itself once field_6012 is above 600. On the client side it keeps a set of links to other
 * ZregosMace entities found in a box from SpaceHelpers.createEvenBox, linking each pair both ways.
 * Entries for which method_31481 is true are pruned on every update. Several overrides are empty
 * or return fixed values.
 */
package com.garrenor.stellaria.entity.decour.zregosMace;

import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.MaceProjectile;
import com.garrenor.stellaria.helper.SpaceHelpers;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3965;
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

public class ZregosMace extends class_1665 implements GeoEntity {

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * The set is shared: getConnections returns it directly, and a neighbour's searchConnections
     * adds this mace into it, so it is changed from outside this instance.
     */
    private final Set<ZregosMace> connections;

    /**
     * Because it starts at 0, the first client update searches at once.
     */
    private int searchCooldown = 0;

    private float clientTick = 0;


    public ZregosMace(class_1299<? extends class_1665> entityType, class_1937 level) {
        super(entityType, level);
        this.connections = new HashSet<>();

        this.method_5684(true);

        field_7572 = class_1665.class_1666.field_7592;
        this.field_6008 = Integer.MAX_VALUE;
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
    protected void method_7454(class_3966 entityHitResult) {

    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {

    }

    @Override
    public boolean method_7441() {
        return true;
    }

    @Override
    protected void method_7488(class_239 hitResult) {

    }

    public Set<ZregosMace> getConnections() {
        return connections;
    }


    public float getClientTick() {
        return clientTick;
    }

    public void addClientTick(float clientTick) {
        this.clientTick += clientTick;
    }


    @Override
    public void method_5773() {
        // super runs first, on both sides, before either branch.
        super.method_5773();

        if (this.method_37908().field_9236) {
            tickConnections();
        } else {
            // The loop starts only on the non-client side, when field_6012 equals 1.
            if (this.field_6012 == 1)
                this.triggerAnim("controller", "mace.loop");

            // Removal is checked before the volley, but 600 is not above 600, so a last volley
            // still fires at 600. If field_6012 rises by one per update, volleys come at 120, 240,
            // 360, 480 and 600, and removal follows at 601.
            if (this.field_6012 > 600)
                this.method_31472();

            if (this.field_6012 % 120 == 0)
                shootVolley();
        }
    }


    private void shootVolley() {

        // The count is 3 plus a draw from field_9229 with bounds 1 and 3.
        int maceNr = 3 + this.method_37908().field_9229.method_39332(1, 3);

        for (int z = 0; z < maceNr; z++) {

            MaceProjectile maceProjectile = new MaceProjectile(ModProjectiles.MACE_PROJECTILE, this.method_37908());
            maceProjectile.method_33574(this.method_19538());

            float speed = 4f;

            // Each component is a draw minus 0.5, and the vector is then scaled by speed 4. For
            // example, draws of 0.75, 0.5 and 0.1 give (1.0, 0.0, -1.6), so both direction and
            // length vary per projectile.
            class_243 vel = new class_243(
                    method_37908().field_9229.method_43057() - 0.5f, method_37908().field_9229.method_43057() - 0.5f, method_37908().field_9229.method_43057() - 0.5f
            ).method_1021(speed);

            maceProjectile.method_18799(vel);
            // The owner is copied from this mace's method_24921 before the projectile is added to
            // the level.
            maceProjectile.method_7432(this.method_24921());
            this.method_37908().method_8649(maceProjectile);
        }

    }

    @Override
    protected class_1799 method_57314() {
        return class_1802.field_8280.method_7854();
    }

    private void tickConnections() {
        // Search for nearby maces once a second and drop removed ones
        if (searchCooldown-- <= 0) {
            searchCooldown = 20;

            searchConnections();
        }
        // This runs on every call, so removed neighbours leave the set between searches.
        connections.removeIf(class_1297::method_31481);
    }

    private void searchConnections() {
        class_238 aabb = SpaceHelpers.createEvenBox(this.method_19538(), 50d);

        // The mace skips itself. Links are never dropped for distance, so a neighbour that leaves
        // the box stays linked until method_31481 is true for it.
        for (ZregosMace zregosMace : this.method_37908().method_18467(ZregosMace.class, aabb)) {
            if (zregosMace == this) continue;
            if (!connections.contains(zregosMace)) {
                connections.add(zregosMace);
                // The link is added to the neighbour's set too, so it sees the pair even before
                // its own search runs.
                zregosMace.getConnections().add(this);
            }
        }
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always returns CONTINUE and the transition is 0, so the controller plays
        // "mace.loop" only after triggerAnim asks for it.
        AnimationController<ZregosMace> controller = new AnimationController<ZregosMace>(this, "controller", 0, this::predicate);
        controller.triggerableAnim("mace.loop", RawAnimation.begin().thenLoop("mace.loop"));
        controllers.add(controller);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
