/*
 * Pairs each entity type from ModEntities and ModProjectiles with a renderer constructor reference
 * through Fabric's client EntityRendererRegistry. It then binds the two ModBlockEntity types to
 * their renderers through class_5616.method_32144. The constructor references act as factories
 * that the registry keeps for building renderers later, so nothing is drawn during this call.
 * Reading the fields also loads the three holder classes, which runs their registrations.
 */
package com.garrenor.stellaria.entity;

import com.garrenor.stellaria.blocks.ModBlockEntity;
import com.garrenor.stellaria.blocks.maceBlock.ZregosMaceBlockEntityRenderer;
import com.garrenor.stellaria.blocks.portal.DraconicCrystalBlockEntityRenderer;
import com.garrenor.stellaria.entity.boss.client.renderers.zregos.ZregosBodyRenderer;
import com.garrenor.stellaria.entity.boss.client.renderers.zregos.ZregosRenderer;
import com.garrenor.stellaria.entity.boss.client.renderers.zregos.ZregosTailRenderer;
import com.garrenor.stellaria.entity.boss.minions.zregos.client.CosmicSpider.CosmicSpiderRenderer;
import com.garrenor.stellaria.entity.boss.minions.zregos.client.Crystalius.CrystaliusRenderer;
import com.garrenor.stellaria.entity.boss.minions.zregos.client.ZregosServant.ZregosServantRenderer;
import com.garrenor.stellaria.entity.decour.client.SpawnShatter.SpawnShatterRenderer;
import com.garrenor.stellaria.entity.decour.client.zregosBoulders.ZregosBoulderNormalRenderer;
import com.garrenor.stellaria.entity.decour.client.zregosBoulders.ZregosBoulderShatteredRenderer;
import com.garrenor.stellaria.entity.decour.client.zregosMace.ZregosMaceRenderer;
import com.garrenor.stellaria.entity.decour.client.zregosShatter.ZregosShatterRenderer;
import com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos.MaceProjectileRenderer;
import com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos.ZregosBouldersChainsRenderer;
import com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos.ZregosGhostRenderer;
import com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos.ZregosProjectieRenderer;
import com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos.ZregosProjectileLaserRenderer;
import com.garrenor.stellaria.entity.projectiles.minions.client.zregos.ZregosServantProjectileRenderer;
import com.garrenor.stellaria.entity.projectiles.player.client.explosive.CosmicShieldProjectile.CosmicShieldProjectileRenderer;
import com.garrenor.stellaria.entity.projectiles.player.client.explosive.EndCrystalProjectile.EndCrystalProjectileRenderer;
import com.garrenor.stellaria.entity.projectiles.player.client.mage.FuryProjectile.FuryProjectileRenderer;
import com.garrenor.stellaria.entity.projectiles.player.client.mage.amethystProjectile.AmethystProjectileRenderer;
import com.garrenor.stellaria.entity.projectiles.player.client.melee.MeleeSlashRenderer;
import com.garrenor.stellaria.entity.projectiles.player.client.melee.SerpentsProjectileRenderer;
import com.garrenor.stellaria.entity.projectiles.player.client.ranged.CosmicArrowRenderer;
import com.garrenor.stellaria.entity.projectiles.player.client.ranged.CosmicBoltRenderer;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_5616;

/**
 * Holds no state; register() is its only member, and all of its work is those registry calls.
 */
public class ModEntitiesRenderer {

    /**
     * Covers all eleven types declared in ModEntities and all fourteen in ModProjectiles. A type
     * added to either class needs its own line here, or it is left out of this wiring.
     */
    public static void register(){
        // The generic type of ModEntities.ZREGOS must fit the entity type ZregosRenderer's
        // constructor takes, so a mismatched pairing fails to compile here rather than at run
        // time.
        EntityRendererRegistry.register(ModEntities.ZREGOS, ZregosRenderer::new);
        EntityRendererRegistry.register(ModEntities.ZREGOS_BODY, ZregosBodyRenderer::new);
        EntityRendererRegistry.register(ModEntities.ZREGOS_TAIL, ZregosTailRenderer::new);
        // The three minion renderers come from client subpackages named after each minion, while
        // the boss segment renderers above share boss.client.renderers.zregos.
        EntityRendererRegistry.register(ModEntities.CRYSTALIUS, CrystaliusRenderer::new);
        EntityRendererRegistry.register(ModEntities.COSMIC_SPIDER, CosmicSpiderRenderer::new);
        EntityRendererRegistry.register(ModEntities.ZREGOS_SERVANT, ZregosServantRenderer::new);
        // The 0.1 by 0.1 shatter types are paired like every other type; the size given in
        // ModEntities plays no part in which renderer is chosen.
        EntityRendererRegistry.register(ModEntities.ZREGOS_SHATTER, ZregosShatterRenderer::new);
        EntityRendererRegistry.register(ModEntities.SPAWN_SHATTER, SpawnShatterRenderer::new);
        EntityRendererRegistry.register(ModEntities.ZREGOS_BOULDER_NORMAL, ZregosBoulderNormalRenderer::new);
        EntityRendererRegistry.register(ModEntities.ZREGOS_BOULDER_SHATTERED, ZregosBoulderShatteredRenderer::new);
        EntityRendererRegistry.register(ModEntities.ZREGOS_MACE, ZregosMaceRenderer::new);
        // Projectile types start here and come from ModProjectiles. The renderer class names keep
        // their own spelling, such as ZregosProjectieRenderer, and must match the imports above
        // exactly.
        EntityRendererRegistry.register(ModProjectiles.ZREGOS_PROJECTILE, ZregosProjectieRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.ZREGOS_PROJECTILE_LASER, ZregosProjectileLaserRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.ZREGOS_GHOST, ZregosGhostRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.ZREGOS_BOULDERS_CHAINS, ZregosBouldersChainsRenderer::new);
        // MELEE_SLASH is registered under the id "slash_attack_melee" but is referenced here by
        // field. Changing that id string leaves this line untouched.
        EntityRendererRegistry.register(ModProjectiles.MELEE_SLASH, MeleeSlashRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.SERPENTS_PROJECTILE, SerpentsProjectileRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.COSMIC_ARROW, CosmicArrowRenderer::new);
        // The field is spelled COMSIC_BOLT in ModProjectiles while its id is "cosmic_bolt"; this
        // line must use the field name as declared.
        EntityRendererRegistry.register(ModProjectiles.COMSIC_BOLT, CosmicBoltRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.FURY_PROJECTILE, FuryProjectileRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.COSMIC_SHIELD_PROJECTILE, CosmicShieldProjectileRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.END_CRYSTAL_PROJECTILE, EndCrystalProjectileRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.AMETHYST_PROJECTILE, AmethystProjectileRenderer::new);
        EntityRendererRegistry.register(ModProjectiles.MACE_PROJECTILE, MaceProjectileRenderer::new);
        // This is the last entity renderer. The pairings below take block entity types, so they go
        // through class_5616.method_32144 rather than EntityRendererRegistry.
        EntityRendererRegistry.register(ModProjectiles.ZREGOS_SERVANT_PROJECTILE, ZregosServantProjectileRenderer::new);

        // Reading the ModBlockEntity field loads that class if it has not loaded yet, before its
        // type is paired with the renderer constructor.
        class_5616.method_32144(ModBlockEntity.DRACONIC_CRYSTAL_BLOCK_ENTITY, DraconicCrystalBlockEntityRenderer::new);
        class_5616.method_32144(ModBlockEntity.ZREGOS_MACE_BLOCK_ENTITY, ZregosMaceBlockEntityRenderer::new);

    }
}
