/*
 * Holds the state of one stellar event run. Waves 1 to 3 spawn set numbers of regular enemies with
 * per-wave odds, wave 4 is the boss wave, and 0 means the run is over. StellarEventHandler counts
 * the intermission and spawn timers down and calls advanceWave once a wave is spent. clear ends
 * the run and removes the entities it tracks.
 */
package com.garrenor.stellaria.stellarEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;

public class StellarEvent {
    private int wave = 0;
    private int remainingEnemies = 0;

    private float[] enemiesChance;
    private int[] enemiesPerWave = {15, 25, 35}; //this defines what to do with NOT boss waves
    /**
     * Each row gives the odds for enemy types 0, 1 and 2 in one regular wave, and each row sums to
     * 1.
     */
    private float[][] enemiesChanceTotal = {
            {0.8f, 0.15f, 0.05f},
            {0.6f, 0.25f, 0.15f},
            {0.4f, 0.35f, 0.25f}};

    /**
     * Only accumulated and read back in this class; the constructor starts it at 0.
     */
    private float clientTicker = 0f;

    public float getClientTicker() {
        return clientTicker;
    }public void addClientTicker(float clientTicker) {
        this.clientTicker += clientTicker;
    }

    List<class_1309> waveEntities = new ArrayList<>();

    public float[] getEnemiesChance() {
        return enemiesChance;
    }

    private int intermision = 0;
    private int enemiesSpawnTimer = 0;
    /**
     * 240 ticks, which is 12 seconds at 20 ticks per second.
     */
    private final int DEFAULT_SPAWN_TIMER = 20*12;


    public int getIntermision() {
        return intermision;
    }

    public void decreaseIntermision() {
        intermision--;
    }

    public int getEnemiesSpawnTimer() {
        return enemiesSpawnTimer;
    }

    public void decreaseEnemiesSpawnTimer() {
        enemiesSpawnTimer--;
    }

    public void setEnemiesSpawnTimer(int enemiesSpawnTimer) {
        this.enemiesSpawnTimer = enemiesSpawnTimer;
    }

    public int getRemainingEnemies() {
        return remainingEnemies;
    }

    public void setRemainingEnemies(int remainingEnemies) {
        this.remainingEnemies = remainingEnemies;
    }

    public int getWave() {
        return wave;
    }

    /**
     * Wave 1 starts with 15 enemies and no intermission, so the first batch waits only on the
     * 240-tick spawn timer.
     */
    public StellarEvent() {
        wave = 1;
        remainingEnemies = enemiesPerWave[wave - 1];
        enemiesChance = enemiesChanceTotal[wave - 1];
        setEnemiesSpawnTimer(DEFAULT_SPAWN_TIMER);
        clientTicker = 0f;
    }

    public int getDEFAULT_SPAWN_TIMER() {
        return DEFAULT_SPAWN_TIMER;
    }

    public boolean hasEnemiesToSpawn() {
        return remainingEnemies > 0;
    }

    public List<class_1309> getWaveEntities() {
        return waveEntities;
    }

    /**
     * Steps through 1, 2, 3, 4 and then 0. From 3, the boss wave gets a 200-tick intermission and
     * keeps remainingEnemies, which the handler has let run down to 0 before advancing.
     */
    public void advanceWave() {
        if (wave >= 4) {
            wave = 0;
            return;
        }

        wave++;
        // the boss wave only gets an intermission, no regular enemies
        if (wave == 4) {
            this.intermision = 20 * 10;
            return;
        }

        this.enemiesChance = enemiesChanceTotal[wave - 1];
        this.remainingEnemies = enemiesPerWave[wave - 1];
        this.intermision = 20 * 10;
    }

    /**
     * Discards each tracked entity and empties the list; remainingEnemies and the timers are left
     * as they are.
     */
    public void clear() {
        wave = 0;
        for (class_1309 livingEntity : waveEntities) {
            livingEntity.method_31472();
        }
        waveEntities.clear();
    }
}
