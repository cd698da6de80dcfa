/*
 * Attaches default attributes, through Fabric's FabricDefaultAttributeRegistry, to the six
 * ModEntities types that use class_1311.field_6302. Each builder comes from that entity class's
 * static setAtributes().
 */
package com.garrenor.stellaria.entity;

import com.garrenor.stellaria.entity.boss.minions.zregos.CosmicSpider;
import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;
import com.garrenor.stellaria.entity.boss.minions.zregos.ZregosServant;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;
import com.garrenor.stellaria.entity.boss.zregos.ZregosBody;
import com.garrenor.stellaria.entity.boss.zregos.ZregosTail;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class ModEntitiesAttributes {

    /**
     * Reading the ModEntities fields here loads that class first, so the types are registered
     * before their attributes are attached.
     */
    public static void init() {
        FabricDefaultAttributeRegistry.register(ModEntities.ZREGOS, Zregos.setAtributes());
        FabricDefaultAttributeRegistry.register(ModEntities.ZREGOS_BODY, ZregosBody.setAtributes());
        FabricDefaultAttributeRegistry.register(ModEntities.ZREGOS_TAIL, ZregosTail.setAtributes());
        FabricDefaultAttributeRegistry.register(ModEntities.CRYSTALIUS, Crystalius.setAtributes());
        FabricDefaultAttributeRegistry.register(ModEntities.COSMIC_SPIDER, CosmicSpider.setAtributes());
        FabricDefaultAttributeRegistry.register(ModEntities.ZREGOS_SERVANT, ZregosServant.setAtributes());
    }
}
