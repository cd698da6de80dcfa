/*
 * A piercing arrow that flies without gravity and can't be picked up. It damages by two routes
 * that share one gate: the normal entity hit, and a sweep on each server tick that passes every
 * living entity in a box around the arrow through that same hit method. The gate gives each entity
 * 25 damage once, skips the owner, ignores everything while there is no owner, and spends one of
 * ten pierces per hit. The arrow is removed when its pierces run out or its age passes 120. In the
 * ARTHA dimension it also sends each player one particle near the arrow on every tick.
 */
package com.garrenor.stellaria.entity.projectiles.player.ranged;

import com.garrenor.stellaria.helper.SpaceHelpers;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import java.util.ArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class CosmicArrow extends class_1665 implements GeoEntity {
    public CosmicArrow(class_1299<? extends class_1665> entityType, class_1937 level) {
        super(entityType, level);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    /**
     * Counter advanced by addClientTick; the server logic never reads it.
     */
    private float clientTick = 0.0f;

    @NotNull
    @Override
    protected class_1799 method_57314() {
        return class_1802.field_8280.method_7854();
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        // Pickup is always refused.
        return false;
    }

    /**
     * Remaining hits; each damaging hit uses one, so at most ten entities are damaged.
     */
    private float pierce = 10.0f;
    /**
     * Entities already damaged, so the per-tick sweep doesn't hit the same entity again on later
     * ticks.
     */
    private ArrayList<class_1297> hitEntities = new ArrayList<>();
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // each entity is hit only once, never the owner, and no more than pierce allows
        if(pierce <= 0 || method_24921() == null || hitEntities.contains(entityHitResult.method_17782()) || entityHitResult.method_17782() == method_24921()){
            return;
        }
        // 25 damage per entity, whether the hit came from a collision or from the sweep.
        entityHitResult.method_17782().method_5643(this.method_37908().method_48963().method_48831(), 25.0f);
        hitEntities.add(entityHitResult.method_17782());
        pierce--;
    }

    public float getClientTick() {
        return clientTick;
    }
    public void addClientTick(float tick){
        clientTick += tick;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Gravity is switched off on every tick, not just once.
        this.method_5875(true);
        if(!this.method_37908().field_9236){
            // Checked before the sweep, so a spent or expired arrow deals no more damage.
            if(pierce <= 0 || field_6012 > 120){
                this.method_31472();
                return;
            }
            // The box comes from SpaceHelpers.createEvenBox with size 4.0 around the current
            // position.
            class_238 box = SpaceHelpers.createEvenBox(this.method_19538(), 4.0);
            for(class_1309 livingEntity : method_37908().method_18467(class_1309.class, box)){
                // Wrapping each entity in a hit result sends it through the same gate as a real
                // collision, including the owner and repeat checks.
                this.method_7454(new class_3966(livingEntity));
            }
            // Compares the dimension keys by reference.
            if(method_37908().method_27983() == ModDimensions.ARTHA_LEVEL_KEY) {
                // Each player in the level gets a separate particle at a separate random offset,
                // sent only to that player.
                for (class_1657 player : method_37908().method_18456()) {
                    // Each offset lies between -1 and 1 on its axis, e.g. a draw of 0.75 gives
                    // (0.75 - 0.5) * 2 = 0.5.
                    float x = (method_37908().field_9229.method_43057() - 0.5F) * 2.0F;
                    float y = (method_37908().field_9229.method_43057() - 0.5F) * 2.0F;
                    float z = (method_37908().field_9229.method_43057() - 0.5F) * 2.0F;
                    ((class_3218)this.method_37908()).method_14166((class_3222) player, class_2398.field_11207, true, this.method_23317()+x, this.method_23318()+y, this.method_23321()+z, 1, 0.0d, 0.0d, 0.0d, 1.0d);
                }
            }
        }
    }

    @NotNull
    @Override
    protected class_3414 method_7440() {
        return class_3417.field_42593;
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
