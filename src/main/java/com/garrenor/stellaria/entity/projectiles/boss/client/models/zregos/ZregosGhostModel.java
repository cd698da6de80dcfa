/*
 * GeckoLib model for ZregosGhost that reuses the zregos_head geometry and texture and names a
 * separate animation file, all as fixed Stellaria.id values independent of the entity passed in.
 */
package com.garrenor.stellaria.entity.projectiles.boss.client.models.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosGhost;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosGhostModel extends GeoModel<ZregosGhost> {
    @Override
    public class_2960 getModelResource(ZregosGhost zregos) {
        return Stellaria.id("geo/zregos_head.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosGhost zregos) {
        return Stellaria.id("textures/entity/zregos_head.png");
    }

    @Override
    public class_2960 getAnimationResource(ZregosGhost zregos) {
        return Stellaria.id("animations/zergos_ghost.animation.json");
    }
}
