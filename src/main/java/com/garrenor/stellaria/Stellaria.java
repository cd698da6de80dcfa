/*
 * Serves as the mod's server-side entry point: onInitialize calls init, which registers a built-in
 * pack and then the mod's sounds, block entities, blocks, items, dimensions, packets, entities,
 * particles, projectiles, status effects, item groups and data components, and then event, which
 * hooks three callbacks. The callbacks share ModDimensions.ARTHA_LEVEL_KEY. Item use runs the
 * crystal listeners only in Artha, each server tick drives or cancels the Artha event, and player
 * copying carries an inventory out of Artha through SAVED_INVENTORIES. After both calls,
 * onInitialize registers the same pack name a second time, with NORMAL activation.
 */
package com.garrenor.stellaria;

import com.garrenor.stellaria.blocks.ModBlockEntity;
import com.garrenor.stellaria.blocks.ModBlocks;
import com.garrenor.stellaria.component.ModDataComponentTypes;
import com.garrenor.stellaria.effects.ModStatusEffects;
import com.garrenor.stellaria.entity.ModEntities;
import com.garrenor.stellaria.entity.ModEntitiesAttributes;
import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.items.ModGroupItems;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.items.stellariaWeaponTypes.VanillaModified.explosive.EndCrystalListener;
import com.garrenor.stellaria.items.stellariaWeaponTypes.VanillaModified.mage.CrystalListener;
import com.garrenor.stellaria.packet.StellarEventHudSwitchS2C;
import com.garrenor.stellaria.packet.networking.ModMessagesClient;
import com.garrenor.stellaria.particles.ModParticles;
import com.garrenor.stellaria.sounds.ModSounds;
import com.garrenor.stellaria.stellarEvent.ArthaDimensionHandler;
import com.garrenor.stellaria.stellarEvent.StellarEventHandler;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Stellaria implements ModInitializer {

    public static final String MOD_ID = "stellaria";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds a class_2960 in the MOD_ID namespace, so id("draconic_crystal_block") puts that path
     * under stellaria; the block and block entity registration helpers pass their names through
     * here.
     */
    public static class_2960 id(String path) {

        return class_2960.method_60655(MOD_ID, path);

    }

    // Inventories of players who died in Artha, restored on respawn
    private static final Map<UUID, class_2499> SAVED_INVENTORIES = new HashMap<>();

    @Override
    public void onInitialize() {

        init();

        event();

        ResourceManagerHelper.registerBuiltinResourcePack(
                class_2960.method_60654("stellaria_particles"),
                FabricLoader.getInstance()
                        .getModContainer("stellaria")
                        .orElseThrow(),
                ResourcePackActivationType.NORMAL
        );

    }


    private void init() {

        // Registers the built-in pack named stellaria_particles from this mod's container;
        // orElseThrow stops startup if the container lookup comes back empty.
        ResourceManagerHelper.registerBuiltinResourcePack(
                class_2960.method_60654("stellaria_particles"),
                FabricLoader.getInstance()
                        .getModContainer("stellaria")
                        .orElseThrow(),
                ResourcePackActivationType.ALWAYS_ENABLED
        );

        ModSounds.registerSounds();

        // ModBlockEntity.init runs before ModBlocks.init, but the block entity fields read
        // ModBlocks fields while initializing, so loading ModBlockEntity already registers the
        // blocks and, through registerBlock, their items.
        ModBlockEntity.init();
        ModBlocks.init();
        ModItems.init();

        ModDimensions.init();

        ModMessagesClient.registerC2SPacket();

        ModEntities.init();
        ModEntitiesAttributes.init();

        ModParticles.init();

        ModProjectiles.init();

        ModStatusEffects.init();

        ModGroupItems.init();

        ModDataComponentTypes.init();

    }

    private void event() {

        // Runs for every item use, and the listeners fire only in Artha. The same result value is
        // returned in both branches, so the listeners' work is a side effect and does not change
        // what this callback returns.
        UseItemCallback.EVENT.register((player, world, hand) -> {

            if (world.method_27983() == ModDimensions.ARTHA_LEVEL_KEY) {

                EndCrystalListener.listen(player, world, hand);
                CrystalListener.listen(player, world, hand);

            }

            return class_1271.method_22430(class_1799.field_8037);

        });

        ServerTickEvents.START_SERVER_TICK.register(server -> {

            // Runs at the start of every server tick; when the Artha world is not loaded this
            // lookup gives null and the tick does nothing.
            class_1937 serverWorld = server.method_3847(ModDimensions.ARTHA_LEVEL_KEY);

            if (serverWorld == null) return;

            if (!serverWorld.field_9236) {

                // With players present the dimension handler advances, and once the list is empty
                // the current event is cancelled, so an event only lasts while someone is in
                // Artha.
                if (!serverWorld.method_18456().isEmpty())
                    ArthaDimensionHandler.tick(serverWorld);

                else StellarEventHandler.cancelEvent(serverWorld);

                // While no event instance exists, every player in Artha is sent
                // StellarEventHudSwitchS2C(1, 0, 0, 0, 0). Because this check runs each tick, the
                // packet repeats every tick until an instance appears. It comes after cancelEvent,
                // so a tick that found the dimension empty still reaches it, but with no players
                // to send to.
                if (StellarEventHandler.getStellarEventInstance() == null) {

                    for (class_1657 player : serverWorld.method_18456()) {

                        ServerPlayNetworking.send((class_3222) player,
                                new StellarEventHudSwitchS2C(1, 0, 0, 0, 0));

                    }

                }

            }

        });

        // The alive flag is not read, so any copy of a player whose old world is Artha stores the
        // inventory, whether it follows a death or not. The entry is keyed by the old player's
        // UUID.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {

            UUID id = oldPlayer.method_5667();

            boolean inArtha = oldPlayer.method_37908().method_27983().equals(ModDimensions.ARTHA_LEVEL_KEY);

            if (inArtha) {

                class_2499 tag = new class_2499();

                // method_7384 writes the old inventory into the fresh list, and that list is what
                // the map keeps.
                oldPlayer.method_31548().method_7384(tag);

                SAVED_INVENTORIES.put(id, tag);

            }

            // The entry is removed in the same call that may have stored it, so once the callback
            // returns the map holds nothing for this UUID. When the old world was not Artha,
            // remove finds nothing and the new player's inventory is left as it is.
            class_2499 saved = SAVED_INVENTORIES.remove(id);

            if (saved != null) {

                newPlayer.method_31548().method_7397(saved);

            }

        });

    }

}
