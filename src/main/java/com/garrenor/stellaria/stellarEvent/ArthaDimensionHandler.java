/*
 * Drives the Artha skybox and starts or stops the stellar event. On the server, tick walks the
 * level's players. With no event running, it sends the idle sky and the black hole progress, and
 * it starts the event once a player comes near the sphere center. While the wave is below 4, it
 * sends the minion sky. After that, it cancels the event once the boss is dead, and then ticks the
 * event once. On the client, the setters store render state that handleSkybox reads whenever it
 * draws.
 */
package com.garrenor.stellaria.stellarEvent;

import com.garrenor.stellaria.packet.BlackHoleShaderS2C;
import com.garrenor.stellaria.packet.IdleSkyboxS2C;
import com.garrenor.stellaria.packet.ZregosMinionsSkyboxS2C;
import com.garrenor.stellaria.shader.ClientShaderHandler;

import foundry.veil.api.client.util.Easing;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class ArthaDimensionHandler {
    public static void tick(class_1937 level) {
        class_243 spherePos = new class_243(200.5f, 2000f, 200.5f);
        float sphereRadius = 30f;
        float maxDistFromCenter = 25;
        float minDistFromCenter = 40f;
        // tranzitionLen is 40 - 25 = 15 blocks, the band over which the black hole effect fades
        // in.
        float tranzitionLen = minDistFromCenter - maxDistFromCenter;
        for (class_1657 player : level.method_18456()) {
            // This is checked per player, so once one player starts the event inside this loop,
            // the players after them in the same tick take the wave branches instead.
            if (StellarEventHandler.getStellarEventInstance() == null) {
                ServerPlayNetworking.send((class_3222) player, new IdleSkyboxS2C(0f));
                // Square root of the squared distance from the player to the sphere center.
                float distance = class_3532.method_15355((float) player.method_5707(spherePos));
                if(distance<maxDistFromCenter){
                    //game starts
                    StellarEventHandler.initiateStellarEvent(level);
                } else{
                    // Progress is 0 at 40 blocks or more and 1 at 25. For example, at 32.5 blocks
                    // distToMin is 7.5 and tranzProg is 1 - 7.5/15 = 0.5 before easing.
                    float distToMin = class_3532.method_15363(distance - maxDistFromCenter, 0f, tranzitionLen);
                    float tranzProg = 1-distToMin/tranzitionLen;
                    tranzProg = Easing.EASE_OUT_CUBIC.ease(tranzProg);

                    ServerPlayNetworking.send((class_3222) player, new BlackHoleShaderS2C(tranzProg, sphereRadius, spherePos.field_1352, spherePos.field_1351, spherePos.field_1350));
                }
            }else if (StellarEventHandler.getStellarEventInstance().getWave() < 4) {
                // Sky amplitude grows with the wave: 1/3 at wave 1, 1 at wave 3, and 0 once the
                // wave drops to 0.
                ServerPlayNetworking.send((class_3222) player, new ZregosMinionsSkyboxS2C(StellarEventHandler.getStellarEventInstance().getWave() / 3f));
            } else if (StellarEventHandler.getBoss()!= null && StellarEventHandler.getBoss().method_29504()) {
                StellarEventHandler.cancelEvent(level);
            }
        }

        // Runs once per level tick after the loop, and is skipped if the loop just cancelled the
        // event.
        if (StellarEventHandler.getStellarEventInstance() != null) {
            StellarEventHandler.tick(level);
        }
    }

    /**
     * Client-side render state; each value stays in place until its setter replaces it.
     */
    private static StellariaSkyboxTypes clientSkyType = StellariaSkyboxTypes.IDLE;
    private static float amp = 0f;
    private static float color = 0f;

    private static float tranzProg = 0f;
    private static float sphereRadius = 0f;
    private static class_243 spherePos = class_243.field_1353;
    public static void setAmp(float amp){
        ArthaDimensionHandler.amp = amp;
    }

    public static void setTranzProg(float tranzProg){
        ArthaDimensionHandler.tranzProg = tranzProg;
    }

    public static void setSpherePos(class_243 spherePos){
        ArthaDimensionHandler.spherePos = spherePos;
    }

    public static void setSphereRadius(float sphereRadius){
        ArthaDimensionHandler.sphereRadius = sphereRadius;
    }

    public static void setClientSkyType(StellariaSkyboxTypes clientSkyType){
        ArthaDimensionHandler.clientSkyType = clientSkyType;
    }

    public static void setColor(float color){
        ArthaDimensionHandler.color = color;
    }

    /**
     * Only IDLE and MINIONS have a branch here; any other type draws nothing in this method.
     */
    public static void handleSkybox(){
        switch (clientSkyType){
            case IDLE -> {
                ClientShaderHandler.renderIdleSky();
                ClientShaderHandler.renderBlackHole(tranzProg, sphereRadius, spherePos);
            }

            case MINIONS -> {
                ClientShaderHandler.renderZregosMinionsSkybox(amp, color);
            }
        }
    }
}
