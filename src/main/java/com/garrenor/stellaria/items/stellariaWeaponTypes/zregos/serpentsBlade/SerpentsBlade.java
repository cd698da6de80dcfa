/*
 * Implements a sword weapon drawn through GeckoLib with SerpentsBladeRenderer and no animations.
 * The constructor tags it with the SERPENTS_BLADE sword type. It keeps a singleton instance cache
 * and reports the current render tick as its animation time.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.serpentsBlade;

import com.garrenor.stellaria.items.stellariaWeaponTypes.StellarSwordWeapon;
import com.garrenor.stellaria.logic.StellariaConstants;

import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1832;
import net.minecraft.class_756;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.RenderUtil;

public class SerpentsBlade extends StellarSwordWeapon implements GeoItem {

    /**
     * A singleton cache holds one animation state shared by all stacks of this item.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public SerpentsBlade(class_1832 tier, class_1792.class_1793 properties){
        super(tier, properties);
        // Stores the enum ordinal, so reordering the StellariaConstants values changes the type
        // this sword reports.
        this.setSwordType(StellariaConstants.SERPENTS_BLADE.ordinal());
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private final SerpentsBladeRenderer serpentsBladeRenderer = new SerpentsBladeRenderer();

            @Nullable
            @Override
            public class_756 getGeoItemRenderer() {
                return serpentsBladeRenderer;
            }
        });
    }

    /**
     * Registers no controllers, which matches the model returning no animation resource.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    /**
     * Returns RenderUtil's current render tick for any argument, without reading the stack.
     */
    public double getTick(Object itemStack) {
        return RenderUtil.getCurrentTick();
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
