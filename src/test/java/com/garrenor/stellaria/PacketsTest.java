/*
 * Tests the mod's network payloads end to end against a running server and client. They cover
 * client inputs that make the server slash, release shield projectiles, glide or apply laser
 * damage, server packets that set client-side static state, the finale's send-home, and a codec
 * round trip for each payload. Most tests begin with enterArtha or enterOverworld, which go
 * through place to release keys, reposition the player, set the held stack, clear CHAINED and
 * field_7477, remove leftover slash and projectile entities, and tick both sides. Inputs are
 * simulated by toggling ATTACK or FORWARD with method_23481, running client ticks to send them and
 * then a server tick to handle them. Static client fields read through get are restored in a
 * finally block.
 */
package com.garrenor.stellaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrenor.stellaria.blocks.ModBlocks;
import com.garrenor.stellaria.component.ModDataComponentTypes;
import com.garrenor.stellaria.effects.ModStatusEffects;
import com.garrenor.stellaria.entity.ModEntities;
import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;
import com.garrenor.stellaria.entity.boss.minions.zregos.ZregosServant;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;
import com.garrenor.stellaria.entity.projectiles.player.explosive.CosmicShieldProjectile;
import com.garrenor.stellaria.entity.projectiles.player.melee.MeleeSlash;
import com.garrenor.stellaria.entity.projectiles.player.melee.SerpentsProjectile;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.packet.*;
import com.garrenor.stellaria.renderHelpers.ZregosBite;
import com.garrenor.stellaria.screenVfx.screenShake.ScreenShakeHandler;
import com.garrenor.stellaria.stellarEvent.ArthaDimensionHandler;
import com.garrenor.stellaria.stellarEvent.ArthaHudHandler;
import com.garrenor.stellaria.stellarEvent.StellarEventHandler;
import com.garrenor.stellaria.stellarEvent.StellariaSkyboxTypes;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.quasar.particle.ParticleEmitter;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class PacketsTest {

    /**
     * The two key bindings are read once from the client options and shared by all tests, which is
     * why place releases both before each test.
     */
    private static final class_304 ATTACK = class_310.method_1551().field_1690.field_1886;
    private static final class_304 FORWARD = class_310.method_1551().field_1690.field_1894;

    @Test
    void serpentsBladeSlashInArthaSpawnsASlashAndThreeSerpentsThatHurtTheEnemy() {
        class_3218 artha = enterArtha(new class_1799(ModItems.SERPENTS_BLADE));
        Crystalius enemy = new Crystalius(ModEntities.CRYSTALIUS, artha);
        // The enemy stands 9 blocks ahead on z, in front of a player who faces +z after
        // enterArtha.
        enemy.method_5814(0, 2000, 9);
        artha.method_8649(enemy);

        pressAttackOnce();

        List<MeleeSlash> slashes = all(artha, MeleeSlash.class);
        assertEquals(1, slashes.size());
        assertEquals(1, slashes.get(0).getSlashType()); // StellariaConstants.SERPENTS_BLADE
        assertEquals(3, all(artha, SerpentsProjectile.class).size());
        // Ticks up to 60 times, stopping once no SerpentsProjectile remains; from 25, the enemy
        // should end near 25 − 9.84 − 6 = 9.16.
        for (int i = 0; i < 60 && !all(artha, SerpentsProjectile.class).isEmpty(); i++) Launcher.tickServer();
        // The slash deals 10 (armour 2 takes 1.6% off), each serpent 2 (magic).
        assertEquals(25 - 9.84f - 3 * 2f, enemy.method_6032(), 0.01f);
        enemy.method_31472();
    }

    @Test
    void attackKeyBranches() {
        // A vanilla sword in Artha: a VANILLA slash and no serpents.
        class_3218 artha = enterArtha(new class_1799(new class_1829(class_1834.field_22033, new class_1792.class_1793())));
        pressAttackOnce();
        // Comparing the mapped slash types with List.of(0) checks both that exactly one slash
        // exists and that its type is 0.
        assertEquals(List.of(0), all(artha, MeleeSlash.class).stream().map(MeleeSlash::getSlashType).toList());
        assertTrue(all(artha, SerpentsProjectile.class).isEmpty());

        // The blade outside Artha: no slash.
        class_3218 overworld = enterOverworld(new class_1799(ModItems.SERPENTS_BLADE));
        pressAttackOnce();
        assertTrue(all(overworld, MeleeSlash.class).isEmpty());

        // A Celestial Shield without charges: nothing released.
        class_1799 shield = new class_1799(ModItems.CELESTIAL_SHIELD);
        // Charges are set to 0 explicitly instead of being left unset.
        shield.method_57379(ModDataComponentTypes.SHIELD_CHARGES, 0);
        enterOverworld(shield);
        pressAttackOnce();
        assertTrue(all(overworld, CosmicShieldProjectile.class).isEmpty());
    }

    @Test
    void attackWithAChargedCelestialShieldReleasesAProjectileOfThatPower() {
        class_1799 shield = new class_1799(ModItems.CELESTIAL_SHIELD);
        shield.method_57379(ModDataComponentTypes.SHIELD_CHARGES, 5);
        class_3218 overworld = enterOverworld(shield);

        // Attack held for two client ticks before the server's next tick: the second request finds
        // the charges spent.
        ATTACK.method_23481(true);
        Launcher.tickClient();
        Launcher.tickClient();
        ATTACK.method_23481(false);
        // One server tick handles both requests in order: only the first finds 5 charges, so
        // exactly one projectile of power 5 exists and the stack is left at 0.
        Launcher.tickServer();

        List<CosmicShieldProjectile> released = all(overworld, CosmicShieldProjectile.class);
        assertEquals(1, released.size());
        assertEquals(5, released.get(0).getPower());
        // method_24921 must return the very player object that pressed attack.
        assertSame(player(), released.get(0).method_24921());
        assertEquals(0, player().method_6047().method_57824(ModDataComponentTypes.SHIELD_CHARGES));
    }

    @Test
    void aLaserReportHurtsItsSenderAloneAndOnlyWhileTheLaserFires() {
        class_3218 artha = enterArtha(class_1799.field_8037);
        Zregos zregos = new Zregos(ModEntities.ZREGOS, artha);
        zregos.method_5814(0, 2000, 30);
        artha.method_8649(zregos);
        // A second player, also in front of the head, whose client reports the beam it draws.
        class_3222 sender = new class_3222(Launcher.server, artha);
        sender.method_5814(0, 2000, 15);
        artha.method_8649(sender);
        // After joinServer the client acts as sender, so ClientPlayNetworking.send reports from
        // sender; the client is switched back to player() before the first player's health is
        // checked.
        class_310.method_1551().joinServer(Launcher.server, sender);
        // The beam runs along z from −270 to 30, through sender at z 15 and the first player at z
        // 0, and names zregos by its id.
        ZregosLaserDamageC2S beam = new ZregosLaserDamageC2S(new Vector3f(0, 2000, -270), new Vector3f(0, 2000, 30), zregos.method_5628());
        float health = player().method_6032();

        ClientPlayNetworking.send(beam);
        Launcher.tickServer();
        // With laserTimer untouched, the first report changes nothing and sender stays at full
        // health.
        assertEquals(sender.method_6063(), sender.method_6032());

        // Setting laserTimer to 100 is what lets the second, identical report deal damage.
        zregos.laserTimer = 100;
        ClientPlayNetworking.send(beam);
        Launcher.tickServer();
        class_310.method_1551().joinServer(Launcher.server, player());
        assertTrue(sender.method_6032() < sender.method_6063());
        // The first player lies on the same line at z 0, yet is not the sender and keeps its
        // health.
        assertEquals(health, player().method_6032());
        sender.method_31472();
        zregos.method_31472();
    }

    @Test
    void forwardInputInArthaGlidesThePlayerAlongItsYaw() {
        enterArtha(class_1799.field_8037);
        class_3222 player = player();

        class_243 moved = glideForward(player);

        assertEquals(0, moved.field_1352, 1e-6);
        // Starting at rest and facing +z, the player moves 3.3 / 20 = 0.165 along z and nothing
        // along x in one server tick.
        assertEquals(3.3 / 20, moved.field_1350, 1e-6);
    }

    @Test
    void chainedOrCreativePlayersDoNotGlide() {
        enterArtha(class_1799.field_8037);
        class_3222 player = player();

        // CHAINED lasts 200 ticks, so both the displacement and the velocity from method_18798
        // must stay zero.
        player.method_6092(new class_1293(ModStatusEffects.CHAINED, 200, 0));
        assertEquals(class_243.field_1353, glideForward(player));
        assertEquals(class_243.field_1353, player.method_18798());

        // enterArtha clears CHAINED and field_7477, so the field_7477 set next is the only thing
        // stopping the glide.
        enterArtha(class_1799.field_8037);
        player.method_31549().field_7477 = true;
        assertEquals(class_243.field_1353, glideForward(player));
    }

    @Test
    void theFinaleSendsThePlayerHomeWithAWeaponAndMaces() {
        class_3218 artha = enterArtha(class_1799.field_8037);
        class_3222 player = player();
        player.method_26284(class_1937.field_25179, null, 0, false, false);
        // Empties every slot so the stacks counted afterwards come only from the finale.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) player.method_31548().method_5447(slot, class_1799.field_8037);
        // The event is started and the boss reported dead at once, without any fight.
        StellarEventHandler.initiateStellarEvent(artha);

        StellarEventHandler.onBossDied(artha);
        // 320 client frames followed by a server tick give the finale time to run on the client
        // and be acted on by the server.
        for (int frame = 0; frame < 320; frame++) Launcher.frame();
        Launcher.tickServer();
        // The finale sends the player home once: a second send-home brings nothing more.
        ClientPlayNetworking.send(new SendHomeC2S(0));
        Launcher.tickServer();

        assertNull(StellarEventHandler.getStellarEventInstance());
        class_3218 overworld = Launcher.server.method_30002();
        class_2338 spawn = overworld.method_43126();
        assertSame(overworld, player.method_37908());
        // The player must stand at the centre of the overworld spawn block, +0.5 on x and z.
        assertEquals(spawn.method_10263() + 0.5, player.method_23317(), 1e-6);
        assertEquals(spawn.method_10260() + 0.5, player.method_23321(), 1e-6);
        List<class_1799> stacks = new ArrayList<>();
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) stacks.add(player.method_31548().method_5438(slot));
        // Stacks lying within 3 blocks are added to the inventory ones, so a reward counts whether
        // it was put in a slot or dropped beside the player.
        for (class_1542 item : all(overworld, class_1542.class)) {
            if (item.method_19538().method_1022(player.method_19538()) < 3) stacks.add(item.method_6983());
        }
        List<class_1792> pool = List.of(ModItems.SERPENTS_BLADE, ModItems.STAFF_OF_FURY, ModItems.CELESTIAL_SHIELD, ModItems.COSMIC_BOW);
        // Exactly one item from the four-weapon pool across both sources, even after the extra
        // SendHomeC2S.
        assertEquals(1, stacks.stream().filter(s -> pool.contains(s.method_7909())).mapToInt(class_1799::method_7947).sum());
        int maces = stacks.stream().filter(s -> s.method_7909() == ModBlocks.ZREGOS_MACE_BLOCK.method_8389()).mapToInt(class_1799::method_7947).sum();
        // The mace count may be anywhere from 32 to 64 inclusive.
        assertTrue(maces >= 32 && maces <= 64, "maces: " + maces);
        all(overworld, class_1542.class).forEach(class_1297::method_31472);
    }

    @Test
    void serverPacketsReachTheirClientHandlers() throws ReflectiveOperationException {
        class_3218 overworld = enterOverworld(class_1799.field_8037);
        class_3222 player = player();
        Zregos zregos = new Zregos(ModEntities.ZREGOS, overworld);
        ZregosServant servant = new ZregosServant(ModEntities.ZREGOS_SERVANT, overworld);
        zregos.method_5814(0, 120, 40);
        servant.method_5814(0, 120, -40);
        overworld.method_8649(zregos);
        overworld.method_8649(servant);
        Launcher.tickClient();
        class_310 client = class_310.method_1551();
        // emitters is the live particle manager list; it is cleared before and after so only the
        // ZServPartS2C emitter is found.
        List<ParticleEmitter> emitters = VeilRenderSystem.renderer().getParticleManager().emitters;
        emitters.clear();
        try {
            // Each send runs one client tick, after which the handler's effect is checked, mostly
            // through private static fields read with get.
            send(player, new AlertPlayerZregosBiteS2C(0));
            assertEquals(true, get(ZregosBite.class, "active"));

            send(player, new RenderZregosLaserS2C(zregos.method_5628(), true, false, 0f));
            // The client's copy of zregos is looked up by the server entity's id in field_1687.
            assertTrue(((Zregos) client.field_1687.method_8469(zregos.method_5628())).wantsToLaser);

            send(player, new ShakeLaserS2C(0.75f));
            assertEquals(0.75f, ScreenShakeHandler.amp);
            // For an amplitude of 0.75, time becomes 4.
            assertEquals(4f, ScreenShakeHandler.time);

            send(player, new ZServPartS2C(servant.method_5628()));
            class_1297 servantCopy = client.field_1687.method_8469(servant.method_5628());
            // Only emitters attached to the client copy of the servant are kept, and exactly one,
            // star_burst, must exist.
            assertEquals(List.of(Stellaria.id("star_burst")), emitters.stream().filter(e -> e.attachedEntity == servantCopy).map(e -> e.id).toList());

            send(player, new ZregosMinionsSkyboxS2C(0.5f));
            assertEquals(StellariaSkyboxTypes.MINIONS, get(ArthaDimensionHandler.class, "clientSkyType"));
            assertEquals(0.5f, get(ArthaDimensionHandler.class, "color"));
            send(player, new IdleSkyboxS2C(0f));
            assertEquals(StellariaSkyboxTypes.IDLE, get(ArthaDimensionHandler.class, "clientSkyType"));

            send(player, new BlackHoleShaderS2C(0.25f, 30f, 1, 2, 3));
            assertEquals(0.25f, get(ArthaDimensionHandler.class, "tranzProg"));
            assertEquals(30f, get(ArthaDimensionHandler.class, "sphereRadius"));
            assertEquals(new class_243(1, 2, 3), get(ArthaDimensionHandler.class, "spherePos"));

            send(player, new StellarEventHudSwitchS2C(0, 2, 3, 4, 5));
            assertEquals(0f, get(ArthaHudHandler.class, "ticker"));
            // The last four arguments land in wave, alive, toSpawn and intermision, in that order.
            assertEquals(List.of(2, 3, 4, 5), List.of(get(ArthaHudHandler.class, "wave"), get(ArthaHudHandler.class, "alive"),
                    get(ArthaHudHandler.class, "toSpawn"), get(ArthaHudHandler.class, "intermision")));

            send(player, new BeginEndAnimS2C(0));
            assertEquals(true, get(ArthaHudHandler.class, "timeToGo"));
        } finally {
            // Runs even when an assertion fails, restoring the bite flag, shake, HUD state,
            // entities and emitters that other tests read.
            ZregosBite.setActive(false);
            ScreenShakeHandler.beginShake(0, 0);
            ArthaHudHandler.setTimeToGo(false);
            ArthaHudHandler.endTicker();
            zregos.method_31472();
            servant.method_31472();
            emitters.clear();
        }
    }

    @Test
    void everyPayloadCodecGivesBackTheValuesItWasGiven() {
        // Each payload is passed through transfer for its direction and must come back equal,
        // which relies on the payload types comparing by value.
        for (class_8710 payload : List.of(
                new ArthaMovementC2S(0.25f, -0.5f, true, false),
                new SlashAttackC2S(2),
                new ResetShieldChargesC2S(6),
                new SendHomeC2S(9),
                new ZregosLaserDamageC2S(new Vector3f(1, 2, 3), new Vector3f(4, 5, 6), 77))) {
            assertEquals(payload, PayloadTypeRegistry.transfer(PayloadTypeRegistry.playC2S(), payload));
        }
        for (class_8710 payload : List.of(
                new AlertPlayerZregosBiteS2C(3),
                new RenderZregosLaserS2C(11, true, false, 0.5f),
                new PlayZregosLaserSoundC2S(4),
                new ShakeLaserS2C(1.5f),
                new ZServPartS2C(12),
                new ZregosMinionsSkyboxS2C(0.75f),
                new IdleSkyboxS2C(0.125f),
                new BlackHoleShaderS2C(0.25f, 30f, 1.5, 2.5, 3.5),
                new StellarEventHudSwitchS2C(1, 2, 3, 4, 5),
                new BeginEndAnimS2C(8))) {
            assertEquals(payload, PayloadTypeRegistry.transfer(PayloadTypeRegistry.playS2C(), payload));
        }
    }

    private static class_3222 player() {
        // Every test acts on this same player at index 0; the laser test's sender is a separate
        // object.
        return Launcher.server.getPlayers().get(0);
    }

    /** The player, holding that stack, in Artha far from the event's sphere, facing +z; the client caught up. */
    private static class_3218 enterArtha(class_1799 held) {
        class_3218 artha = Launcher.server.method_3847(ModDimensions.ARTHA_LEVEL_KEY);
        // Cancels any running event in Artha so a wave or finale from an earlier test cannot act
        // during this one.
        StellarEventHandler.cancelEvent(artha);
        return place(artha, 2000, held);
    }

    private static class_3218 enterOverworld(class_1799 held) {
        return place(Launcher.server.method_30002(), 120, held);
    }

    private static class_3218 place(class_3218 world, double y, class_1799 held) {
        class_3222 player = player();
        // Releases both keys first so a key left held by a failed test sends no input during
        // setup.
        ATTACK.method_23481(false);
        FORWARD.method_23481(false);
        player.method_14251(world, 0, y, 0, 0, 0);
        player.method_6122(class_1268.field_5808, held);
        player.method_6016(ModStatusEffects.CHAINED);
        player.method_31549().field_7477 = false;
        // In every world, slashes and projectiles are removed and flagged entities are dropped
        // from world.entities, so the counts in all start empty.
        for (class_3218 w : Launcher.server.method_3738()) {
            for (Class<? extends class_1297> type : List.of(MeleeSlash.class, SerpentsProjectile.class, CosmicShieldProjectile.class)) {
                all(w, type).forEach(class_1297::method_31472);
            }
            w.entities.removeIf(class_1297::method_31481);
        }
        // Ten client ticks: the client mirrors world and hand, and the slash cooldown runs out.
        for (int i = 0; i < 10; i++) Launcher.tickClient();
        // The server tick handles anything the client sent while catching up; position and
        // velocity are then set again so the test starts at rest at 0, y, 0.
        Launcher.tickServer();
        player.method_5814(0, y, 0);
        player.method_18800(0, 0, 0);
        return world;
    }

    /**
     * Attack is held for a single client tick and released before the server tick, so exactly one
     * request is sent and handled.
     */
    private static void pressAttackOnce() {
        ATTACK.method_23481(true);
        Launcher.tickClient();
        ATTACK.method_23481(false);
        Launcher.tickServer();
    }

    /** Holds forward for one client tick (the next one sends it), then one server tick; returns how far the player moved. */
    private static class_243 glideForward(class_3222 player) {
        class_243 start = player.method_19538();
        FORWARD.method_23481(true);
        Launcher.tickClient();
        Launcher.tickClient();
        FORWARD.method_23481(false);
        Launcher.tickServer();
        // Position is read on the server player, so the result is the movement from the server
        // tick together with anything the client ticks changed.
        return player.method_19538().method_1020(start);
    }

    /**
     * Sends from the server, then runs one client tick, after which the client handler's effect
     * can be checked.
     */
    private static void send(class_3222 player, class_8710 payload) {
        ServerPlayNetworking.send(player, payload);
        Launcher.tickClient();
    }

    private static <T extends class_1297> List<T> all(class_3218 world, Class<T> type) {
        // Keeps live entities that are instances of the given class and casts them to T; the list
        // is a snapshot.
        return world.entities.stream().filter(type::isInstance).filter(e -> !e.method_31481()).map(type::cast).toList();
    }

    private static Object get(Class<?> owner, String field) throws ReflectiveOperationException {
        var f = owner.getDeclaredField(field);
        f.setAccessible(true);
        // get(null) only works for static fields; an instance field would throw a
        // NullPointerException, so owner must declare field as static.
        return f.get(null);
    }
}
