/*
 * Holds one screen chain's fixed rotation, horizontal offset and slide timer. tick drives the
 * timer up to 20, where it stays until setClientTicker changes it.
 */
package com.garrenor.stellaria.screenVfx.chains;

import net.minecraft.class_310;

 public class ZregosChain {

     private float xRand = 0;
     private final float rotation;

     public float getRotation() {
         return rotation;
     }

     public float getxRand() {
         return xRand;
     }

     public void setxRand(float xRand) {
         this.xRand = xRand;
     }

     // client ticker
    private float clientTicker = 0;


     public ZregosChain(float xRand, float rotation) {
        this.xRand = xRand;
         this.rotation = rotation;
    }

    /**
     * Each call adds the frame delta times (1 + i) / 2, so chain 0 moves at half speed and chain 3
     * at double. A timer at or above 20, or below 0, is set to 20, so it may briefly pass 20
     * before being pinned.
     */
    public void tick(int i){
        if (this.clientTicker < 20 && this.clientTicker >= 0){
            this.clientTicker = this.clientTicker += class_310.method_1551().method_60646().method_60636() / 2f * (1 + i);
        }else {
            this.clientTicker = 20;
        }
    }

    public float getClientTicker() {
        return clientTicker;
    }

    public void setClientTicker(float clientTicker) {
        this.clientTicker = clientTicker;
    }
}
