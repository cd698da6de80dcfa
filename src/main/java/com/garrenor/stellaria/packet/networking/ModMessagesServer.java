/*
 * Registers the client-side receivers for the mod's server-to-client payloads. Each handler defers
 * its work through context.client().execute and then updates static client state in ZregosBite,
 * ScreenShakeHandler, ArthaDimensionHandler or ArthaHudHandler, or flags on an entity found by the
 * ID in the payload. The payload types must already be registered, which
 * ModMessagesClient.registerC2SPacket does for all of them.
 */
package com.garrenor.stellaria.packet.networking;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.minions.zregos.ZregosServant;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;
import com.garrenor.stellaria.packet.AlertPlayerZregosBiteS2C;
import com.garrenor.stellaria.packet.BeginEndAnimS2C;
import com.garrenor.stellaria.packet.BlackHoleShaderS2C;
import com.garrenor.stellaria.packet.IdleSkyboxS2C;
import com.garrenor.stellaria.packet.PlayZregosLaserSoundC2S;
import com.garrenor.stellaria.packet.RenderZregosLaserS2C;
import com.garrenor.stellaria.packet.ShakeLaserS2C;
import com.garrenor.stellaria.packet.StellarEventHudSwitchS2C;
import com.garrenor.stellaria.packet.ZServPartS2C;
import com.garrenor.stellaria.packet.ZregosMinionsSkyboxS2C;
import com.garrenor.stellaria.renderHelpers.ZregosBite;
import com.garrenor.stellaria.screenVfx.screenShake.ScreenShakeHandler;
import com.garrenor.stellaria.sounds.ModSounds;
import com.garrenor.stellaria.stellarEvent.ArthaDimensionHandler;
import com.garrenor.stellaria.stellarEvent.ArthaHudHandler;
import com.garrenor.stellaria.stellarEvent.StellariaSkyboxTypes;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public class ModMessagesServer {

    public static void registerS2CPacket(){

        ClientPlayNetworking.registerGlobalReceiver(AlertPlayerZregosBiteS2C.ID, (payload, context) ->
                context.client().execute(() -> {
                    // Turns on the bite effect and plays a sound on the local player with
                    // arguments 10 and 1.5.
                    ZregosBite.setActive(true);
                    context.client().field_1724.method_5783(class_3417.field_26942, 10, 1.5f);
                })
        );

        ClientPlayNetworking.registerGlobalReceiver(ZServPartS2C.ID, (payload, context) ->
                context.client().execute(() -> {
                    ZregosServant servant = (ZregosServant) context.client().field_1687.method_8469(payload.id());
                    // The servant is looked up by the payload's ID in the client's level, and the
                    // star_burst particle is spawned for it.
                    ZregosServant.spawnParticle(servant, Stellaria.id("star_burst"));
                })
        );

        ClientPlayNetworking.registerGlobalReceiver(RenderZregosLaserS2C.ID, (payload, context)->
                context.client().execute(() -> {
                    try {
                        // A missing entity or one that is not a Zregos throws inside the try, so
                        // the catch only logs and nothing changes.
                        Zregos zregos = (Zregos) context.client().field_1687.method_8469(payload.id());
                        // A non-zero amp only nudges the screen amplitude by a tenth of the
                        // client's method_60646().method_60636() value, times amp (+1 when hit, -1
                        // when missed), then returns and leaves both flags alone.
                        if (payload.amp() != 0){
                            zregos.setLaserScreenAmp(zregos.getLaserScreenAmp() + (class_310.method_1551().method_60646().method_60636() / 10f) * payload.amp());
                            return;
                        }
                        // modifySky only ever sets the sky flag; otherwise an inactive payload
                        // clears it, and wantsToLaser follows active.
                        if (payload.modifySky())
                            zregos.wantsToModifSky = true;
                        else {
                            if (!payload.active()){
                                zregos.wantsToModifSky = false;
                            }
                            zregos.wantsToLaser = payload.active();
                        }
                    }catch (Exception e){
                        System.out.println("Couldn't find zregos to render laser");
                    }
                })
        );
        
        ClientPlayNetworking.registerGlobalReceiver(PlayZregosLaserSoundC2S.ID, (payload, context) ->
                context.client().execute(() ->{
                    context.client().field_1724.method_5783(ModSounds.ZREGOS_LASER, 10,1.5f);
                })
        );

        ClientPlayNetworking.registerGlobalReceiver(ShakeLaserS2C.ID, (payload, context)->
            context.client().execute(()->{
                // amp arrives in 0 to 2 from the laser damage handler; the second argument is
                // fixed at 4.
                ScreenShakeHandler.beginShake(payload.amp(), 4f);
            })
        );

        ClientPlayNetworking.registerGlobalReceiver(ZregosMinionsSkyboxS2C.ID, (payload, context) ->
            context.client().execute(() -> {
                // The amplitude is reset to 0 before the colour and sky type change.
                ArthaDimensionHandler.setAmp(0f);
                ArthaDimensionHandler.setColor(payload.color());
                ArthaDimensionHandler.setClientSkyType(StellariaSkyboxTypes.MINIONS);
            })
        );

        ClientPlayNetworking.registerGlobalReceiver(IdleSkyboxS2C.ID, (payload, context) ->
                context.client().execute(() -> ArthaDimensionHandler.setClientSkyType(StellariaSkyboxTypes.IDLE))
        );

        ClientPlayNetworking.registerGlobalReceiver(BlackHoleShaderS2C.ID, (payload, context) ->
                context.client().execute(() -> {
                    ArthaDimensionHandler.setTranzProg(payload.tranzProg());
                    ArthaDimensionHandler.setSphereRadius(payload.sphereRadius());
                    ArthaDimensionHandler.setSpherePos(new class_243(payload.x(), payload.y(), payload.z()));
                })
        );

        ClientPlayNetworking.registerGlobalReceiver(StellarEventHudSwitchS2C.ID, (payload, context)->
            context.client().execute(() -> {
                ArthaHudHandler.setAlive(payload.alive());
                ArthaHudHandler.setIntermision(payload.intermision());
                ArthaHudHandler.setToSpawn(payload.toSpawn());
                ArthaHudHandler.setWave(payload.wave());

                // 0 starts the ticker and 1 stops it; any other value only updates the four HUD
                // fields above.
                switch (payload.onOffIdle()){
                    case 0 -> ArthaHudHandler.beginTicker();
                    case 1 -> ArthaHudHandler.endTicker();
                }
            })
        );

        ClientPlayNetworking.registerGlobalReceiver(BeginEndAnimS2C.ID, (payload, context)->
            context.client().execute(()->{
                System.out.println("TIME TO GO");
                // Only sets the time-to-go flag; the payload's contents are not read.
                ArthaHudHandler.setTimeToGo(true);
            })
        );
    }

}
