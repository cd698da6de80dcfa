/*
 * Tells GeckoLib where the cosmic spider's geometry, texture and animation files are. Each path is
 * resolved under the mod namespace through Stellaria.id, and the same three files serve every
 * entity instance, since the argument is never read.
 */
package com.garrenor.stellaria.entity.boss.minions.zregos.client.CosmicSpider;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.minions.zregos.CosmicSpider;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CosmicSpiderModel extends GeoModel<CosmicSpider> {
    @Override
    public class_2960 getModelResource(CosmicSpider cosmicSpider) {
        return Stellaria.id("geo/cosmic_spider.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CosmicSpider cosmicSpider) {
        return Stellaria.id("textures/entity/cosmic_spider.png");
    }

    @Override
    public class_2960 getAnimationResource(CosmicSpider cosmicSpider) {
        return Stellaria.id("animations/cosmic_spider.animation.json");
    }
}
