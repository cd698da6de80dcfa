/*
 * Supplies GeckoLib with the serpent's blade geometry and texture paths in the mod's namespace. It
 * gives no animation file, since the blade defines no animations.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.serpentsBlade;

import com.garrenor.stellaria.Stellaria;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SerpentsBladeModel extends GeoModel<SerpentsBlade> {
    @Override
    public class_2960 getModelResource(SerpentsBlade animatable) {
        return Stellaria.id("geo/serpents_blade.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SerpentsBlade animatable) {
        return Stellaria.id("textures/item/serpents_blade.png");
    }

    @Override
    public class_2960 getAnimationResource(SerpentsBlade animatable) {
        return null;
    }
}
