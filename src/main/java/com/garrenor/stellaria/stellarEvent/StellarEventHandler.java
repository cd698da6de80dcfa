/*
 * Runs the stellar event on the server through static state shared by all callers.
 * initiateStellarEvent replaces any running event and boss and sends each player a HUD switch
 * packet with mode 0; cancelEvent clears the event and sends mode 1. tick is called each level
 * tick while an event exists; it sends the HUD counts and moves the wave forward. Regular waves
 * spawn enemy batches near a random player, wave 4 spawns the boss, and onBossDied steps the wave
 * on and starts the players' end animation.
 */
package com.garrenor.stellaria.stellarEvent;

import com.garrenor.stellaria.entity.ModEntities;
import com.garrenor.stellaria.entity.boss.minions.zregos.CosmicSpider;
import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;
import com.garrenor.stellaria.entity.boss.minions.zregos.ZregosServant;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;
import com.garrenor.stellaria.entity.decour.zregosShatter.SpawnShatter;
import com.garrenor.stellaria.packet.BeginEndAnimS2C;
import com.garrenor.stellaria.packet.StellarEventHudSwitchS2C;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

public class StellarEventHandler {
    /**
     * Null whenever no event runs; ArthaDimensionHandler reads it to choose between the idle
     * branch and the event branches.
     */
    public static StellarEvent stellarEvent = null;
    /**
     * boss and bossUUID are set together in spawnZregos and cleared together; a null bossUUID
     * during wave 4 makes tick spawn a new boss.
     */
    public static class_1309 boss = null;
    public static UUID bossUUID = null;
    public static boolean bossWasAlive = false;
    /** Players sent the end animation who have not yet been sent home. */
    public static final Set<UUID> playersInFinale = new HashSet<>();

    public static StellarEvent getStellarEventInstance() {
        return stellarEvent;
    }

    public static void initiateStellarEvent(class_1937 level) {
        // Discards the old run's entities before the new event replaces it.
        if (stellarEvent != null)
            stellarEvent.clear();

        stellarEvent = new StellarEvent();

        if (boss != null) {
            boss.method_31472();
            boss = null;
            bossUUID = null;
        }

        for (class_1657 player : level.method_18456()) {
            ServerPlayNetworking.send((class_3222) player, new StellarEventHudSwitchS2C(0, 0, 0, 0, 0));
        }
    }

    public static void cancelEvent(class_1937 level) {
        if (stellarEvent != null) {
            stellarEvent.clear();
            stellarEvent = null;
        }
        for (class_1657 player : level.method_18456()) {
            ServerPlayNetworking.send((class_3222) player, new StellarEventHudSwitchS2C(1, 0, 0, 0, 0));
        }
    }

    public static void tick(class_1937 level) {
        // Returns at once on the client; the rest of the method relies on a non-null stellarEvent,
        // which the caller checks.
        if (level.field_9236) return;
        for (class_1657 player : level.method_18456()) {
            // Mode 2 packet carrying the wave, the tracked entity count, the enemies still to
            // spawn and the intermission ticks, sent every tick even after the wave drops to 0.
            ServerPlayNetworking.send((class_3222) player, new StellarEventHudSwitchS2C(2, stellarEvent.getWave(), stellarEvent.getWaveEntities().size(), stellarEvent.getRemainingEnemies(), stellarEvent.getIntermision()));
        }
        if (stellarEvent.getWave() > 0) {
            // Drops dead entities, so an empty list means the wave has been cleared.
            stellarEvent.getWaveEntities().removeIf(class_1309::method_29504);
            // The boss spawns only while bossUUID is null. spawnZregos sets it, and onBossDied
            // clears it and ends the boss wave if it still runs.
            if (stellarEvent.getWave() == 4 && bossUUID == null) {
                spawnZregos(level);
            }
            // Only one branch runs per tick, in this order, so a cleared wave advances only once
            // both the intermission and the spawn timer are at 0 and nothing is left to spawn. For
            // example, in wave 1, 240 ticks pass, a batch spawns and the timer restarts, until all
            // 15 have spawned and died.
            if (stellarEvent.getIntermision() > 0) {
                stellarEvent.decreaseIntermision();
            } else if (stellarEvent.getEnemiesSpawnTimer() > 0) {
                stellarEvent.decreaseEnemiesSpawnTimer();
            } else if (stellarEvent.hasEnemiesToSpawn()) {
                spawnEnemies(level);
            } else if (stellarEvent.getWaveEntities().isEmpty()) {
                stellarEvent.advanceWave();
            }
        }
    }

    private static void celebrate(class_1937 level) {
        System.out.println("wooow good job");
        for (class_1657 player : level.method_18456()) {
            // Records each player as in the finale before sending the end animation packet.
            playersInFinale.add(player.method_5667());
            ServerPlayNetworking.send((class_3222) player, new BeginEndAnimS2C(0));
        }
    }

    /**
     * Resets the boss fields, ends the boss wave if it still runs, then tells every player to start
     * the end animation.
     */
    public static void onBossDied(class_3218 level) {
        boss = null;
        bossUUID = null;
        bossWasAlive = false;
        if (stellarEvent != null && stellarEvent.getWave() == 4) stellarEvent.advanceWave();
        celebrate(level);
    }


    private static void spawnZregos(class_1937 level) {
        Zregos zregos = new Zregos(ModEntities.ZREGOS, level);
        // Needs at least one player in the level; the index is drawn from 0 to size - 1.
        class_243 spawnPosition = level.method_18456().get(level.field_9229.method_39332(0, level.method_18456().size() - 1)).method_19538();
        float dispersion = 100f;
        float yElevation = 5f;
        // x and z land 20 blocks behind to 80 blocks ahead of the player, from (0..1 - 0.5) * 100
        // + 30, and y lands within 2.5 blocks.
        spawnPosition = spawnPosition.method_1031(
                (level.field_9229.method_43057() - 0.5f) * dispersion + 30,
                (level.field_9229.method_43057() - 0.5f) * yElevation,
                (level.field_9229.method_43057() - 0.5f) * dispersion + 30
        );

        zregos.method_33574(spawnPosition);
        SpawnShatter spawnShatter = new SpawnShatter(ModEntities.SPAWN_SHATTER, level);
        spawnShatter.method_33574(spawnPosition);

        boss = zregos;
        class_3218 serverLevel = (class_3218) level;
        // Prepares the boss for spawning using the local difficulty at its block position, before
        // it is added to the world.
        zregos.method_5943(serverLevel, serverLevel.method_8404(zregos.method_24515()), class_3730.field_16471, null);

        level.method_8649(zregos);
        level.method_8649(spawnShatter);

        // Setting bossUUID here stops tick from spawning a second boss on later ticks of wave 4.
        bossUUID = zregos.method_5667();
        boss = zregos;
        bossWasAlive = false;
    }

    private static void spawnEnemies(class_1937 level) {
        int maxEnemies = 5; //define the maximum enemies that any wave may have, in order to balance spawning enemies rate.
        int minEnemies = 2; //this has to be SMALLER than TOTAL_ENEMIES_PER_WAVE !!
        // A batch of 2 to 5, capped by what remains; for example, with 3 left and a roll of 5,
        // only 3 spawn.
        int nrOfEnemies = level.field_9229.method_39332(minEnemies, maxEnemies);
        if (nrOfEnemies > stellarEvent.getRemainingEnemies())
            nrOfEnemies = stellarEvent.getRemainingEnemies();

        class_243 spawnPosition = level.method_18456().get(level.field_9229.method_39332(0, level.method_18456().size() - 1)).method_19538();
        float dispersion = 80f;
        float yElevation = 5f;
        // Batch center lies 10 blocks behind to 70 ahead of the player on x and z, and within 2.5
        // blocks on y.
        spawnPosition = spawnPosition.method_1031(
                (level.field_9229.method_43057() - 0.5f) * dispersion + 30,
                (level.field_9229.method_43057() - 0.5f) * yElevation,
                (level.field_9229.method_43057() - 0.5f) * dispersion + 30
        );


        for (int i = 0; i < nrOfEnemies; ++i) {
            class_1309 livingEntity = getRandomEnemy(level);
            float dispersionS = 20f;
            // Each enemy is spread up to 10 blocks on every axis from the batch center, and its
            // shatter effect is placed at the same point.
            class_243 spawnOffset = new class_243(
                    (level.field_9229.method_43057() - 0.5f) * dispersionS,
                    (level.field_9229.method_43057() - 0.5f) * dispersionS,
                    (level.field_9229.method_43057() - 0.5f) * dispersionS
            );
            livingEntity.method_33574(spawnPosition.method_1019(spawnOffset));
            SpawnShatter spawnShatter = new SpawnShatter(ModEntities.SPAWN_SHATTER, level);
            spawnShatter.method_33574(spawnPosition.method_1019(spawnOffset));

            level.method_8649(livingEntity);
            level.method_8649(spawnShatter);

            // Tracking the entity keeps the wave from advancing until it dies or is cleared.
            stellarEvent.getWaveEntities().add(livingEntity);

        }

        // Smaller batches get shorter waits: 240 plus 10 to 20, minus 10 per enemy below 5. For
        // example, 3 spawned with a roll of 15 gives 240 + 15 - 20 = 235 ticks.
        stellarEvent.setEnemiesSpawnTimer(stellarEvent.getDEFAULT_SPAWN_TIMER() + level.field_9229.method_39332(10, 20) - (maxEnemies - nrOfEnemies)*10);
        stellarEvent.setRemainingEnemies(stellarEvent.getRemainingEnemies() - nrOfEnemies);
    }


    private static class_1309 getRandomEnemy(class_1937 level) {
        float[] chances = stellarEvent.getEnemiesChance();

        float roll = level.field_9229.method_43057();
        // Covers a roll that stays above the running sum through float rounding.
        int selectedIndex = chances.length - 1; // fallback

        float cumulative = 0f;
        // Walks the running sum of the current wave's odds. For example, with {0.6, 0.25, 0.15}, a
        // roll of 0.7 passes 0.6 and stops at 0.85, picking index 1.
        for (int i = 0; i < chances.length; i++) {
            cumulative += chances[i];
            if (roll < cumulative) {
                selectedIndex = i;
                break;
            }
        }

        // Indices 0, 1 and 2 match the three columns of the chance table; a longer table would
        // reach the exception.
        return switch (selectedIndex) {
            case 0 -> new Crystalius(ModEntities.CRYSTALIUS, level);
            case 1 -> new CosmicSpider(ModEntities.COSMIC_SPIDER, level);
            case 2 -> new ZregosServant(ModEntities.ZREGOS_SERVANT, level);
            default -> throw new IllegalStateException("No enemy for index: " + selectedIndex);
        };
    }

    public static class_1309 getBoss() {
        return boss;
    }
}
