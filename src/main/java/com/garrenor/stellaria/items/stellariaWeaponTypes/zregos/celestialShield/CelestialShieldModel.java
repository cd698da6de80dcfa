/*
 * Points GeckoLib at the celestial shield's geometry, texture and animation files in the mod's
 * namespace through Stellaria.id. Every getter ignores its animatable argument and returns the
 * same fixed path.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.celestialShield;

import com.garrenor.stellaria.Stellaria;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CelestialShieldModel extends GeoModel<CelestialShield> {
    @Override
    public class_2960 getModelResource(CelestialShield animatable) {
        return Stellaria.id("geo/celestial_shield.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CelestialShield animatable) {
        return Stellaria.id("textures/item/celestial_shield.png");
    }

    @Override
    public class_2960 getAnimationResource(CelestialShield animatable) {
        return Stellaria.id("animations/celestial_shield.animation.json");
    }
}
