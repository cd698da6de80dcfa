/*
 * Points GeckoLib at the cosmic bow's geometry, texture and animation files in the mod's
 * namespace. Each getter returns the same fixed path whatever animatable is passed.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.cosmicBow;

import com.garrenor.stellaria.Stellaria;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CosmicBowModel extends GeoModel<CosmicBow> {
    @Override
    public class_2960 getModelResource(CosmicBow animatable) {
        return Stellaria.id("geo/cosmic_bow.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CosmicBow animatable) {
        return Stellaria.id("textures/item/cosmic_bow.png");
    }

    @Override
    public class_2960 getAnimationResource(CosmicBow animatable) {
        return Stellaria.id("animations/cosmic_bow.animation.json");
    }
}
