/*
 * Creates and registers the fourteen projectile types: boss attacks, player weapon shots and one
 * minion shot. Each is built the same way as in ModEntities, from a constructor reference, the
 * class_1311.field_17715 group, two size floats and a Stellaria.id key. None of them is given
 * attributes in ModEntitiesAttributes. Registration happens in declaration order when the class
 * first loads, whether through init() or through a field read such as those in
 * ModEntitiesRenderer.
 */
package com.garrenor.stellaria.entity;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.MaceProjectile;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosBouldersChains;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosGhost;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosProjectile;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosProjectileLaser;
import com.garrenor.stellaria.entity.projectiles.minions.zregos.ZregosServantProjectile;
import com.garrenor.stellaria.entity.projectiles.player.explosive.CosmicShieldProjectile;
import com.garrenor.stellaria.entity.projectiles.player.explosive.EndCrystalProjectile;
import com.garrenor.stellaria.entity.projectiles.player.mage.AmethystProjectile;
import com.garrenor.stellaria.entity.projectiles.player.mage.FuryProjectile;
import com.garrenor.stellaria.entity.projectiles.player.melee.MeleeSlash;
import com.garrenor.stellaria.entity.projectiles.player.melee.SerpentsProjectile;
import com.garrenor.stellaria.entity.projectiles.player.ranged.CosmicArrow;
import com.garrenor.stellaria.entity.projectiles.player.ranged.CosmicBolt;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * The comment headers only group the fields for reading; registration order follows declaration
 * order alone.
 */
public class ModProjectiles {

    //Boss
    public static final class_1299<ZregosProjectile> ZREGOS_PROJECTILE = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_projectile"), class_1299.class_1300.method_5903(ZregosProjectile::new, class_1311.field_17715).method_17687(2.0f, 2.0f).build());
    /**
     * The laser uses the smallest size here, 0.1 by 0.1, as do the chains, the cosmic arrow and
     * the fury projectile.
     */
    public static final class_1299<ZregosProjectileLaser> ZREGOS_PROJECTILE_LASER = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_projectile_laser"), class_1299.class_1300.method_5903(ZregosProjectileLaser::new, class_1311.field_17715).method_17687(0.1f, 0.1f).build());
    /**
     * At 8 by 8, the ghost is the largest square size in this class.
     */
    public static final class_1299<ZregosGhost> ZREGOS_GHOST = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_ghost"), class_1299.class_1300.method_5903(ZregosGhost::new, class_1311.field_17715).method_17687(8f, 8f).build());
    public static final class_1299<ZregosBouldersChains>  ZREGOS_BOULDERS_CHAINS = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_boulders_chains"), class_1299.class_1300.method_5903(ZregosBouldersChains::new, class_1311.field_17715).method_17687(0.1f, 0.1f).build());

    //Melee
    public static final class_1299<MeleeSlash> MELEE_SLASH = class_2378.method_10230(class_7923.field_41177, Stellaria.id("slash_attack_melee"), class_1299.class_1300.method_5903(MeleeSlash::new, class_1311.field_17715).method_17687(10.0f, 0.4f).build());
    /**
     * Unlike MELEE_SLASH just above, whose two floats differ (10.0 and 0.4), this projectile and
     * every other one pass equal values.
     */
    public static final class_1299<SerpentsProjectile> SERPENTS_PROJECTILE = class_2378.method_10230(class_7923.field_41177, Stellaria.id("serpents_projectile"), class_1299.class_1300.method_5903(SerpentsProjectile::new, class_1311.field_17715).method_17687(2.1f, 2.1f).build());

    //Ranged
    public static final class_1299<CosmicArrow> COSMIC_ARROW = class_2378.method_10230(class_7923.field_41177, Stellaria.id("cosmic_arrow"), class_1299.class_1300.method_5903(CosmicArrow::new, class_1311.field_17715).method_17687(0.1f, 0.1f).build());
    /**
     * The field name COMSIC_BOLT differs from its id "cosmic_bolt". Other code, such as
     * ModEntitiesRenderer, refers to the field, while the id string is the registry key.
     */
    public static final class_1299<CosmicBolt> COMSIC_BOLT = class_2378.method_10230(class_7923.field_41177, Stellaria.id("cosmic_bolt"), class_1299.class_1300.method_5903(CosmicBolt::new, class_1311.field_17715).method_17687(1.0f, 1.0f).build());

    //Mage
     public static final class_1299<FuryProjectile> FURY_PROJECTILE = class_2378.method_10230(class_7923.field_41177, Stellaria.id("fury_projectile"), class_1299.class_1300.method_5903(FuryProjectile::new, class_1311.field_17715).method_17687(0.1f, 0.1f).build());


    //Explosive
    public static final class_1299<CosmicShieldProjectile> COSMIC_SHIELD_PROJECTILE = class_2378.method_10230(class_7923.field_41177, Stellaria.id("cosmic_shield_projectile"), class_1299.class_1300.method_5903(CosmicShieldProjectile::new, class_1311.field_17715).method_17687(1.4f, 1.4f).build());
    /**
     * This type and AMETHYST_PROJECTILE below share the 2.0 by 2.0 size of ZREGOS_PROJECTILE.
     */
    public static final class_1299<EndCrystalProjectile> END_CRYSTAL_PROJECTILE = class_2378.method_10230(class_7923.field_41177, Stellaria.id("end_crystal_projectile"), class_1299.class_1300.method_5903(EndCrystalProjectile::new, class_1311.field_17715).method_17687(2.0f, 2.0f).build());

    /**
     * AmethystProjectile comes from the player.mage package but is declared after the Explosive
     * group, so it registers after the two explosive types.
     */
    public static final class_1299<AmethystProjectile> AMETHYST_PROJECTILE = class_2378.method_10230(class_7923.field_41177, Stellaria.id("amethyst_projectile"), class_1299.class_1300.method_5903(AmethystProjectile::new, class_1311.field_17715).method_17687(2.0f, 2.0f).build());

    /**
     * MaceProjectile comes from the boss package yet sits after the player types, so it registers
     * after them. Its 1.4 by 1.4 size matches the shield and servant projectiles.
     */
    public static final class_1299<MaceProjectile> MACE_PROJECTILE = class_2378.method_10230(class_7923.field_41177, Stellaria.id("mace_projectile"), class_1299.class_1300.method_5903(MaceProjectile::new, class_1311.field_17715).method_17687(1.4f, 1.4f).build());

    //Zregos servant weapon
    public static final class_1299<ZregosServantProjectile> ZREGOS_SERVANT_PROJECTILE = class_2378.method_10230(class_7923.field_41177, Stellaria.id("zregos_servant_projectile"), class_1299.class_1300.method_5903(ZregosServantProjectile::new, class_1311.field_17715).method_17687(1.4f, 1.4f).build());


    /**
     * Calling this loads the class, so every field initializer above runs and registers its type.
     */
    public static void init() {}
}
