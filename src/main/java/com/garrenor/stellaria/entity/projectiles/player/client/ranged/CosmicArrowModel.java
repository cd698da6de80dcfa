/*
 * Supplies GeckoLib with the cosmic arrow's geometry and texture locations, returning the same
 * resources for every arrow whatever its state, and gives no animation resource.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.ranged;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.player.ranged.CosmicArrow;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CosmicArrowModel extends GeoModel<CosmicArrow> {
    @Override
    public class_2960 getModelResource(CosmicArrow animatable) {
        return Stellaria.id("geo/cosmic_arrow.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CosmicArrow animatable) {
        return Stellaria.id("textures/entity/cosmic_arrow.png");
    }

    @Override
    public class_2960 getAnimationResource(CosmicArrow animatable) {
        return null;
    }
}
