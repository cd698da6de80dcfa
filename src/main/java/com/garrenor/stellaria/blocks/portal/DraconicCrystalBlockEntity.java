/*
 * Holds the GeckoLib animation state for the crystal. registerControllers adds one controller
 * whose predicate keeps the looping idle animation playing, and GeckoLib reads back the cache
 * built at construction through getAnimatableInstanceCache.
 */
package com.garrenor.stellaria.blocks.portal;

import com.garrenor.stellaria.blocks.ModBlockEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DraconicCrystalBlockEntity extends class_2586 implements GeoBlockEntity {

    /**
     * Created once per instance with this entity as owner, so animation progress is kept
     * separately for each placed block.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public DraconicCrystalBlockEntity(class_2338 pos, class_2680 blockState) {
        super(ModBlockEntity.DRACONIC_CRYSTAL_BLOCK_ENTITY, pos, blockState);
    }

    public static void tick(class_1937 level, class_2338 pos, class_2680 state, DraconicCrystalBlockEntity blockEntity) {
        if (level.field_9236) return;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition time of 0 switches animations with no blending ticks, and predicate is
        // consulted on each controller update.
        var controller = new AnimationController<DraconicCrystalBlockEntity>(this, "controller", 0, this::predicate);
        controller.triggerableAnim("draconic_crystal.idle", RawAnimation.begin().thenLoop("draconic_crystal.idle"));
        controllers.add(controller);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        // Setting the same looping idle on every call and returning the continue state keeps it
        // running without end; the name must exist in the animation file that the model points at.
        return animationState.setAndContinue(RawAnimation.begin().thenLoop("draconic_crystal.idle"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
