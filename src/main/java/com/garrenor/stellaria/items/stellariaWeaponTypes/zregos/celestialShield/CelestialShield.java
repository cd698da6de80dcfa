/*
 * Defines a shield item, rendered and animated through GeckoLib, that keeps a SHIELD_CHARGES data
 * component on each stack and a block-effect progress value, clientTick, on the item itself. Each
 * inventory tick gives a stack that lacks the component a charge count of 0. On the client, the
 * same tick lowers clientTick while the holder is not using an item, and CelestialShieldRenderer
 * raises it while the local player uses the shield. Because clientTick is a field of the one item
 * instance, every stack shares it. Use and release behaviour comes from the parent class.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.celestialShield;

import com.garrenor.stellaria.component.ModDataComponentTypes;

import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1937;
import net.minecraft.class_756;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CelestialShield extends class_1819 implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Block-effect progress passed to the shader. The renderer raises it toward 1 while the local
     * player is using this shield, and inventoryTick lowers it back to 0.
     */
    private float clientTick = 0;

    public float getClientTick() {
        return clientTick;
    }

    /**
     * Adds a signed delta. The renderer passes positive steps, and inventoryTick passes negative
     * ones, including minus the current value to reset it to zero.
     */
    public void addClientTick(float clientTick) {
        this.clientTick += clientTick;
    }

    public static final int MAX_CHARGES = 7;


    public CelestialShield(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
           consumer.accept(new GeoRenderProvider() {
               // Built once when the provider is created and returned on every call, so a single
               // renderer serves all stacks of this item.
               private final CelestialShieldRenderer celestialShieldRenderer = new CelestialShieldRenderer();

               @Nullable
               @Override
               public class_756 getGeoItemRenderer(){ return celestialShieldRenderer;}
           });
    }

    @Override
    public void method_7888(class_1799 itemStack, class_1937 level, class_1297 entity, int slot, boolean isSelected){

        super.method_7888(itemStack, level, entity, slot, isSelected);
        // Runs on both sides before any other check. After one inventory tick, a stack always
        // carries the charge component, starting at 0.
        if(!itemStack.method_57826(ModDataComponentTypes.SHIELD_CHARGES)){
            itemStack.method_57379(ModDataComponentTypes.SHIELD_CHARGES,0);
        }

        // Decay runs only on the client and only while the holder is not using an item. The cast
        // requires the holding entity to be a class_1657.
        if(level.field_9236 && !((class_1657) entity).method_6115() ){
            // Falls by 0.1 per call, so a full value of 1 fades out in about 10 ticks. Each shield
            // stack in the inventory makes its own call on the shared field, so two stacks empty
            // it in about 5 ticks.
            if(this.getClientTick() > 0){
                this.addClientTick(-0.1f);
            }
            // Repeated float steps of 0.1 can end slightly below zero. Adding the negation of the
            // value sets it back to exactly 0.
            if(this.clientTick < 0){
                this.addClientTick(-this.getClientTick());
            }
        }

        if(!level.field_9236){
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 interactionHand){
        if (level.field_9236) {
        }
        return super.method_7836(level, player, interactionHand);
    }

    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 itemStack, int remainingUseTicks){
        super.method_7852(level, livingEntity, itemStack, remainingUseTicks);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller is named "controller" with a transition of 0 ticks. Its predicate always
        // returns CONTINUE.
        AnimationController<CelestialShield> controller = new AnimationController<>(this, "controller",0, this::predicate);
        controllers.add(controller);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
