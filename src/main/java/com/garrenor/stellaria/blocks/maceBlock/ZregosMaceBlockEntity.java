/*
 * Pairs each placed Zregos mace with a GeckoLib animatable. ZregosMaceBlock creates one per
 * position and state, and GeckoLib's block renderer reads its instance cache while drawing it with
 * ZregosMaceBlockEntityModel.
 */
package com.garrenor.stellaria.blocks.maceBlock;

import com.garrenor.stellaria.blocks.ModBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Holds the animation cache for a placed mace and stores no other data.
 */
public class ZregosMaceBlockEntity extends class_2586 implements GeoBlockEntity {

    /**
     * Built once per block entity and handed back on every call, so GeckoLib keeps the animation
     * state on the same instance.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ZregosMaceBlockEntity(class_2338 pos, class_2680 blockState) {
        super(ModBlockEntity.ZREGOS_MACE_BLOCK_ENTITY, pos, blockState);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
