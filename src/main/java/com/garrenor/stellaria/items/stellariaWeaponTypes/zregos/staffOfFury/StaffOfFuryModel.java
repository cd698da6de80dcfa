/*
 * Points GeckoLib at the staff's geometry, texture and animation files in the mod's namespace
 * through Stellaria.id. The same three paths are returned for every StaffOfFury, and
 * StaffOfFuryRenderer builds one of these models.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.staffOfFury;

import com.garrenor.stellaria.Stellaria;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class StaffOfFuryModel extends GeoModel<StaffOfFury> {
    @Override
    public class_2960 getModelResource(StaffOfFury animatable) {
        return Stellaria.id("geo/staff_of_fury.geo.json");
    }

    @Override
    public class_2960 getTextureResource(StaffOfFury animatable) {
        return Stellaria.id("textures/item/staff_of_fury.png");
    }

    @Override
    public class_2960 getAnimationResource(StaffOfFury animatable) {
        return Stellaria.id("animations/staff_of_fury.animation.json");
    }
}
