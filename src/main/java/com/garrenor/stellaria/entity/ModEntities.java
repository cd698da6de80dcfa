/*
 * Creates and registers the boss, minion and decoration entity types. Each is built from a
 * constructor reference, a class_1311 group and two size floats, stored in a static final field
 * and keyed by Stellaria.id. Registration runs in field order as the class initializes, so the
 * empty init() only serves to load the class. ModEntitiesAttributes and ModEntitiesRenderer read
 * these fields, and that read triggers the same registration if it has not run yet.
 */
package com.garrenor.stellaria.entity;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.minions.zregos.CosmicSpider;
import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;
import com.garrenor.stellaria.entity.boss.minions.zregos.ZregosServant;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;
import com.garrenor.stellaria.entity.boss.zregos.ZregosBody;
import com.garrenor.stellaria.entity.boss.zregos.ZregosTail;
import com.garrenor.stellaria.entity.decour.zregosBoulders.ZregosBoulderNormal;
import com.garrenor.stellaria.entity.decour.zregosBoulders.ZregosBoulderShattered;
import com.garrenor.stellaria.entity.decour.zregosMace.ZregosMace;
import com.garrenor.stellaria.entity.decour.zregosShatter.SpawnShatter;
import com.garrenor.stellaria.entity.decour.zregosShatter.ZregosShatter;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class ModEntities {

    //Boss
    public static final class_1299<Zregos> ZREGOS = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos"), class_1299.class_1300.method_5903(Zregos::new, class_1311.field_6302).method_17687(14f, 14.0f).build());
    /**
     * Body and tail segments share a 9 by 9 size, smaller than the 14 by 14 head above. The boss
     * and all three minions use the same class_1311.field_6302 group.
     */
    public static final class_1299<ZregosBody> ZREGOS_BODY = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_body"), class_1299.class_1300.method_5903(ZregosBody::new, class_1311.field_6302).method_17687(9f, 9.0f).build());
    public static final class_1299<ZregosTail> ZREGOS_TAIL = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_tail"), class_1299.class_1300.method_5903(ZregosTail::new, class_1311.field_6302).method_17687(9f, 9.0f).build());
    /**
     * Crystalius is the smallest of the field_6302 types at 3 by 3; the other two minions match
     * the 9 by 9 body segments.
     */
    public static final class_1299<Crystalius> CRYSTALIUS = class_2378.method_10230(class_7923.field_41177, Stellaria.id("crystalius"), class_1299.class_1300.method_5903(Crystalius::new, class_1311.field_6302).method_17687(3f, 3.0f).build());
    public static final class_1299<CosmicSpider> COSMIC_SPIDER = class_2378.method_10230(class_7923.field_41177, Stellaria.id("cosmic_spider"), class_1299.class_1300.method_5903(CosmicSpider::new, class_1311.field_6302).method_17687(9f, 9.0f).build());
    public static final class_1299<ZregosServant> ZREGOS_SERVANT = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_servant"), class_1299.class_1300.method_5903(ZregosServant::new, class_1311.field_6302).method_17687(9f, 9.0f).build());
    /**
     * From here to the end, every type uses class_1311.field_17715 instead. None of these five
     * gets an entry in ModEntitiesAttributes.
     */
    public static final class_1299<ZregosShatter> ZREGOS_SHATTER = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_shatter"), class_1299.class_1300.method_5903(ZregosShatter::new, class_1311.field_17715).method_17687(0.1f, 0.1f).build());
    public static final class_1299<SpawnShatter> SPAWN_SHATTER = class_2378.method_10230(class_7923.field_41177, Stellaria.id("spawn_shatter"), class_1299.class_1300.method_5903(SpawnShatter::new, class_1311.field_17715).method_17687(0.1f, 0.1f).build());
    /**
     * The registry key comes from the id string, not the field name. This type is keyed
     * "zregos_boulders_normal", while ZREGOS_BOULDER_SHATTERED below takes the plain
     * "zregos_boulders".
     */
    public static final class_1299<ZregosBoulderNormal> ZREGOS_BOULDER_NORMAL = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_boulders_normal"), class_1299.class_1300.method_5903(ZregosBoulderNormal::new, class_1311.field_17715).method_17687(9f, 9f).build());
    public static final class_1299<ZregosBoulderShattered> ZREGOS_BOULDER_SHATTERED = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_boulders"), class_1299.class_1300.method_5903(ZregosBoulderShattered::new, class_1311.field_17715).method_17687(9f, 9f).build());
    /**
     * The mace sits between the tiny 0.1 shatter types and the 9 by 9 boulders, at 5 by 5.
     */
    public static final class_1299<ZregosMace> ZREGOS_MACE = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_mace"), class_1299.class_1300.method_5903(ZregosMace::new, class_1311.field_17715).method_17687(5f, 5f).build());


    /**
     * The body is empty; calling it loads the class, which runs every registration above in
     * declaration order.
     */
    public static void init() {}
}
