/*
 * Static attack routines for the Zregos boss. The class has no fields, so each call acts only on
 * the entities passed in and on state stored on the boss. Some routines only steer the boss by
 * setting or adding velocity. Others spawn ghosts, projectiles, boulders, maces or chains around a
 * target player. The boss holds the shared state: its attack number picks the mode in
 * followPlayer, and pierce stores its dash vector on the boss so later calls keep the same course
 * until that vector is null again.
 */
package com.garrenor.stellaria.entity.boss.zregos;

import com.garrenor.stellaria.effects.ModStatusEffects;
import com.garrenor.stellaria.entity.ModEntities;
import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.decour.zregosBoulders.ZregosBoulderNormal;
import com.garrenor.stellaria.entity.decour.zregosBoulders.ZregosBoulderShattered;
import com.garrenor.stellaria.entity.decour.zregosMace.ZregosMace;
import com.garrenor.stellaria.entity.decour.zregosShatter.ZregosShatter;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosBouldersChains;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosGhost;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosProjectile;
import com.garrenor.stellaria.helper.Vec3Helper;
import com.garrenor.stellaria.sounds.ModSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

public abstract class ZregosAttack {

    /**
     * In attack 3 the velocity is replaced outright. Otherwise a small push is added to the
     * current velocity, so repeated calls build speed.
     */
    public static void followPlayer(Zregos zregos, class_243 targetPos) {
        class_243 zregosPos = zregos.method_19538();
        class_243 toTarget = targetPos.method_1020(zregosPos);
        // Aiming one block below targetPos before normalising tilts the unit direction slightly
        // downward.
        class_243 mainVec = toTarget.method_1023(0,1,0);
        class_243 minVec = mainVec.method_1029();
        class_243 movement;
        double speed = 0.45f;
        if(zregos.getAttack()==3) {
            // attack 3: rush along the laser direction and push nearby players away
            zregos.laserDirection = minVec;
            // Lerping with delta 1 yields the second vector exactly, so the old velocity is
            // discarded and replaced by 1.8 times the unit direction.
            zregos.method_18799(zregos.method_18798().method_35590((zregos.laserDirection.method_1021(1.8)),1));
            for (class_1657 p : zregos.method_37908().method_18456()) {
                // Each player within 10 blocks is pushed 0.2 directly away from the boss, and the
                // velocity-changed flag sends that push to the client.
                if (Vec3Helper.ETEdistance(zregos, p) < 10) {
                    p.method_45319(p.method_30950(1f).method_1020(zregos.method_30950(1f)).method_1029().method_1021(0.2));
                    p.field_6037 = true;
                }
            }
        }
        else {
            // This is a unit vector toward the target scaled to 0.45 horizontally and 0.225
            // vertically, so the boss climbs or dives at half its horizontal rate.
            movement = targetPos.method_1020(zregos.method_19538()).method_1029().method_18805(speed,speed/2,speed);
            zregos.method_45319(movement);
        }
    }

    public static void ghostDash(Zregos zregos, class_1657 player, int dash) {
        int nrOGhosts = 4 + dash;
        // The ring is centred on the player's predicted position: their current position plus four
        // times their velocity.
        class_243 center = player.method_30950(1f).method_1019(player.method_18798().method_1021(4));
        // nrOGhosts ghosts spread evenly. With dash = 1 that is five ghosts at 0, 72, 144, 216 and
        // 288 degrees.
        for (int i = 0; i < nrOGhosts; i++) {
            float angle = (float) i / nrOGhosts * 360.0f;
            ZregosGhost zregosGhost = new ZregosGhost(ModProjectiles.ZREGOS_GHOST, zregos.method_37908());
            zregosGhost.setRotation(angle);
            zregosGhost.method_7432(zregos);
            // All ghosts start at the same point, raised by half the player's vertical velocity.
            // Only their rotations differ.
            zregosGhost.method_33574(center.method_1031(0,(player.method_18798().field_1351)/2,0));
            // Exactly one ghost per dash is flagged as the damager, however many are spawned.
            if(i == 0) {zregosGhost.setDamager(true);}
            zregos.method_37908().method_8649(zregosGhost);
        }

    }

    public static void glideAndShoot(Zregos zregos, class_1657 player) {
        float projectileSpeed = 8f;
        for (int i = 0; i < 20; i++) {
            ZregosProjectile zregosProjectile = new ZregosProjectile(ModProjectiles.ZREGOS_PROJECTILE, zregos.method_37908());
            zregosProjectile.method_33574(zregos.method_30950(1f));
            // Each velocity component is uniform in [-4, 4): nextFloat gives [0, 1), minus 0.5,
            // times 8.
            zregosProjectile.method_18800((zregos.method_59922().method_43057()-0.5f)*projectileSpeed,(zregos.method_59922().method_43057()-0.5f)*projectileSpeed,(zregos.method_59922().method_43057()-0.5f)*projectileSpeed);
            zregosProjectile.setTarget(player);
            zregosProjectile.method_7432(zregos);
            // The delay is truncated: i = 0, 1, 2, 3 give 0, 1, 3, 4, and the last projectile (i =
            // 19) gets 28.
            zregosProjectile.setDelay((int) (i * 1.5f));
            zregos.method_37908().method_8649(zregosProjectile);
        }
        ZregosShatter zregosShatter = new ZregosShatter(ModEntities.ZREGOS_SHATTER, zregos.method_37908());
        // The shatter entity moves at unit speed along the boss's current heading.
        zregosShatter.method_18799(zregos.method_18798().method_1029());
        zregosShatter.method_33574(zregos.method_30950(1f));
        zregos.method_37908().method_8649(zregosShatter);
        zregos.method_5783(ModSounds.ZREGOS_SHATTER, 11110f, 1f);
    }

    public static void spawnBoulders(Zregos zregos, class_1657 player) {
        int baseBoulders = 3;
        // progress is 0 at full health and 1 at zero health. Health is a float, so the division
        // keeps the fraction.
        float progress = (1 - (zregos.method_6032() / zregos.method_6063()));
        int boulderMult = 2 * zregos.method_37908().method_18456().size();
        // For example, two players give boulderMult 4, and at half health that is 3 + 0.5 * 4 = 5
        // boulders. At full health the count is 3.
        int nrOBoulders = (int) (baseBoulders + progress * boulderMult);

        // The radius grows by 10 blocks per boulder, so 5 boulders sit 50 blocks out, 72 degrees
        // apart, all at the player's height.
        float radius = 10*nrOBoulders;
        class_243 center = player.method_30950(1f);
        zregos.method_5783(ModSounds.ZREGOS_BOULDERS_SUMMON, 1000f, 1f);
        for (int i = 0; i < nrOBoulders; i++) {
            double angle = 2 * Math.PI * i / nrOBoulders;
            double x = center.field_1352 + radius * Math.cos(angle);
            double z = center.field_1350 + radius * Math.sin(angle);

            class_1297 boulder;
            // Above 45% health the normal boulder is used; at or below 45% the shattered one.
            if(((zregos.method_6032()/zregos.method_6063())>0.45f)) {
                boulder = new ZregosBoulderNormal(ModEntities.ZREGOS_BOULDER_NORMAL, zregos.method_37908());
            }
            else {
                boulder = new ZregosBoulderShattered(ModEntities.ZREGOS_BOULDER_SHATTERED, zregos.method_37908());
            }
            boulder.method_5814(x, center.field_1351, z);

            zregos.method_37908().method_8649(boulder);
        }
    }

    // boulder = boulder that punishes
    // target = player that gets chained

    public static void punish(class_1297 boulder, class_1657 target) {
        // The player gets CHAINED for 60 ticks at amplifier 1 (the second level), then three chain
        // projectiles spawn on them.
        target.method_6092(new class_1293(ModStatusEffects.CHAINED, 60, 1));
        int chains = 3;
        target.method_37908().method_8396(null, target.method_23312(), class_3417.field_24065, class_3419.field_15251, 10.0F, 1.0F);
        for (int i = 0; i < chains; i++) {
            ZregosBouldersChains zregosBouldersChains = new ZregosBouldersChains(ModProjectiles.ZREGOS_BOULDERS_CHAINS, boulder.method_37908());
            // Random X and Y rotations are uniform in [-360, 360) degrees and are drawn from the
            // boulder's random source.
            zregosBouldersChains.setRotationX((boulder.method_59922().method_43057() - 0.5f) * 2 * 360f);
            zregosBouldersChains.setRotationY((boulder.method_59922().method_43057() - 0.5f) * 2 * 360f);
            zregosBouldersChains.setTarget(target);
            zregosBouldersChains.method_33574(target.method_30950(1f));
            boulder.method_37908().method_8649(zregosBouldersChains);
        }
    }

    public static void finalAttack(Zregos zregos, class_1657 player) {
    }

    public static void pierce(Zregos zregos, class_1657 player) {
        if(zregos.getDashDirection() == null) {
            // The aim is one tick ahead: the player's position plus their current velocity.
            class_243 targetPredictedPos = player.method_30950(1f).method_1019(player.method_18798());
            class_243 direction = targetPredictedPos.method_1020(zregos.method_30950(1f)).method_1029();
            double dashSize = Vec3Helper.ETEdistance(zregos, player);
            // The speed is a fifth of the distance, clamped to [0, 10]. At 20 blocks it is 4 per
            // tick; from 50 blocks on it caps at 10.
            dashSize /= 5;
            dashSize = class_3532.method_15350(dashSize, 0, 10);
            zregos.setDashDirection(direction.method_1021(dashSize));
        }
        // Velocity is set again on every call, so the dash keeps a constant speed instead of
        // decaying.
        zregos.method_18799(zregos.getDashDirection());
        zregos.field_6037 = true;
        zregos.makeIntangibleFor(1.4f);
    }

    public static void maceAttack(Zregos zregos) {
        // nextBetween(1, 3) includes both ends, so 4 to 6 maces spawn.
        int maceNr = 3+zregos.method_37908().field_9229.method_39332(1, 3);
        for (int i = 0; i < maceNr; i++) {
            ZregosMace zregosMace = new ZregosMace(ModEntities.ZREGOS_MACE, zregos.method_37908());
            zregosMace.method_33574(zregos.method_19538());
            float speed = 1f;
            // Each component is in [-0.5, 0.5), and speed 1 leaves them unchanged, so direction
            // and magnitude vary from mace to mace.
            class_243 vel = new class_243(zregos.method_37908().field_9229.method_43057() - 0.5f, zregos.method_37908().field_9229.method_43057() - 0.5f, zregos.method_37908().field_9229.method_43057() - 0.5f).method_1021(speed);
            zregosMace.method_18799(vel);
            zregosMace.method_7432(zregos);
            zregos.method_37908().method_8649(zregosMace);
        }
    }

    /**
     * The casts require a server world and a server player. The particles are sent only to that
     * player, at the boss's position.
     */
    public static void glideAndDash(Zregos zregos, class_1657 player) {
        zregos.method_18799(class_243.field_1353);
        ((class_3218)zregos.method_37908()).method_14166((class_3222) player, class_2398.field_11207, true, zregos.method_19538().field_1352, zregos.method_19538().field_1351, zregos.method_19538().field_1350, 51, 1,1,1, 7);
        // The dash speed equals the distance, clamped to [2, 20]: at 8 blocks it is 8 per tick,
        // and at 1 block it is still 2. This overwrites the zero velocity set above.
        zregos.method_18799(player.method_19538().method_1020(zregos.method_19538()).method_1029().method_1021(class_3532.method_15363(zregos.method_5739(player),2,20)));
    }
}
