/*
 * Sets up the client side: init loads the MidnightConfig settings and registers sounds, S2C packet
 * handling, key bindings, entity renderers and particles, and then events hooks the rendering and
 * connection callbacks. The world render hooks check that a world exists and that its key is
 * ModDimensions.ARTHA_LEVEL_KEY before running the Artha skybox and screen shake. The HUD callback
 * runs its overlays every time it fires, in any dimension. Disconnecting clears ScreenVfxHandler's
 * chain list so it starts empty on the next connection.
 */
package com.garrenor.stellaria;

import com.garrenor.stellaria.entity.ModEntitiesRenderer;
import com.garrenor.stellaria.logic.keyBinds.KeyBindings;
import com.garrenor.stellaria.midnightLib.StellariaConfigs;
import com.garrenor.stellaria.packet.networking.ModMessagesServer;
import com.garrenor.stellaria.particles.ModParticlesBuilder;
import com.garrenor.stellaria.renderHelpers.ZregosBite;
import com.garrenor.stellaria.screenVfx.ScreenVfxHandler;
import com.garrenor.stellaria.screenVfx.screenShake.ScreenShakeHandler;
import com.garrenor.stellaria.sounds.ModSounds;
import com.garrenor.stellaria.stellarEvent.ArthaDimensionHandler;
import com.garrenor.stellaria.stellarEvent.ArthaHudHandler;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import eu.midnightdust.lib.config.MidnightConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_310;

public class StellariaClient implements ClientModInitializer {

    float ticker = 0.0f;

    @Override
    public void onInitializeClient() {

        init();
        events();

        WorldRenderEvents.START.register(worldRenderContext -> {

        });

    }


    private void init() {

        MidnightConfig.init("stellaria", StellariaConfigs.class);

        ModSounds.registerSounds();

        ModMessagesServer.registerS2CPacket();

        KeyBindings.registerKeybindings();

        ModEntitiesRenderer.register();

        ModParticlesBuilder.init();

    }

    private void events() {

        ClientTickEvents.END_CLIENT_TICK.register(client -> {

        });

        WorldRenderEvents.AFTER_SETUP.register(context -> {

            // context.world() can be null, and reading its key would then fail, so this check has
            // to come before the dimension test.
            if (context.world() != null) {

                if (context.world().method_27983() == ModDimensions.ARTHA_LEVEL_KEY)
                    ArthaDimensionHandler.handleSkybox();

            }

        });


        WorldRenderEvents.START.register(context -> {

            if (context.world() != null) {

                if (context.world().method_27983() == ModDimensions.ARTHA_LEVEL_KEY)
                    ScreenShakeHandler.tick(context);

            }

        });

        HudRenderCallback.EVENT.register((guiGraphics, deltaTracker) -> {

            ZregosBite.tick(guiGraphics);

            // The three ScreenVfxHandler overlays receive the same client field, and only
            // boulderHitmarks also gets the delta tracker.
            ScreenVfxHandler.chainScreen(guiGraphics, class_310.method_1551().field_1724);
            ScreenVfxHandler.boulderHitmarks(guiGraphics, class_310.method_1551().field_1724, deltaTracker);
            ScreenVfxHandler.cosmicShieldCharge(guiGraphics, class_310.method_1551().field_1724);

            ArthaHudHandler.tick(guiGraphics);

        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {

            ScreenVfxHandler.getChains().clear();

        });

    }

}
