/*
 * Skybox modes held in ArthaDimensionHandler's client state; handleSkybox draws for IDLE and
 * MINIONS.
 */
package com.garrenor.stellaria.stellarEvent;

public enum StellariaSkyboxTypes {
    IDLE,
    MINIONS,
    BOSS
}
