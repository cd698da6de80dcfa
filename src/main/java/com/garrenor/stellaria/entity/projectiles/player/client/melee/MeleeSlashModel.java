/*
 * Supplies GeckoLib with the geometry and default texture paths for the melee slash, each built
 * under the mod's namespace through Stellaria.id. The renderer uses this texture for every slash
 * type except the serpent's blade type, which gets its own image.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.melee;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.player.melee.MeleeSlash;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class MeleeSlashModel extends GeoModel<MeleeSlash> {

    @Override
    public class_2960 getModelResource(MeleeSlash animatable) {
        return Stellaria.id("geo/slash_attack_melee.geo.json");
    }

    @Override
    public class_2960 getTextureResource(MeleeSlash animatable) {
        return Stellaria.id("textures/entity/slash_attack_melee_vanila.png");
    }

    @Override
    public class_2960 getAnimationResource(MeleeSlash animatable) {
        return null;
    }
}
