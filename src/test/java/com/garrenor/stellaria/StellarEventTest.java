/*
 * Integration tests for the Artha stellar event and the Zregos boss, driven tick by tick through
 * Launcher's server ticks, client ticks and frame renders. Every test shares one server, one
 * player and the static state in StellarEventHandler and ArthaHudHandler. Each test calls clean()
 * first and the @AfterEach runs it again, so they rely on that reset. Helpers spawn Zregos, count
 * live entities of a type in Artha and read numbers back from the last drawn HUD. The tests cover
 * the wave sequence, the start and end of the event, the boss's body and damage passing, each boss
 * and minion attack, target loss, and the finale with its reward.
 */
package com.garrenor.stellaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrenor.stellaria.blocks.ModBlocks;
import com.garrenor.stellaria.effects.ModStatusEffects;
import com.garrenor.stellaria.entity.ModEntities;
import com.garrenor.stellaria.entity.boss.minions.zregos.CosmicSpider;
import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;
import com.garrenor.stellaria.entity.boss.minions.zregos.ZregosServant;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;
import com.garrenor.stellaria.entity.boss.zregos.ZregosBody;
import com.garrenor.stellaria.entity.boss.zregos.ZregosTail;
import com.garrenor.stellaria.entity.decour.zregosBoulders.ZregosBoulderNormal;
import com.garrenor.stellaria.entity.decour.zregosMace.ZregosMace;
import com.garrenor.stellaria.entity.decour.zregosShatter.SpawnShatter;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.MaceProjectile;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosBouldersChains;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosGhost;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosProjectile;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosProjectileLaser;
import com.garrenor.stellaria.entity.projectiles.minions.zregos.ZregosServantProjectile;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.sounds.ModSounds;
import com.garrenor.stellaria.stellarEvent.ArthaHudHandler;
import com.garrenor.stellaria.stellarEvent.StellarEvent;
import com.garrenor.stellaria.stellarEvent.StellarEventHandler;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import foundry.veil.api.client.render.VeilRenderSystem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StellarEventTest {
    /**
     * Centre of the sphere where the event starts; tests place the player here or at x offsets of
     * 24 and 30 to probe the start radius.
     */
    private static final class_243 SPHERE = new class_243(200.5, 2000, 200.5);

    /**
     * Looked up on each call, so every test uses whatever level the running server holds for the
     * key.
     */
    private static class_3218 artha() {
        return Launcher.server.method_3847(ModDimensions.ARTHA_LEVEL_KEY);
    }

    private static class_3222 player() {
        // The first connected player, the one the client plays as unless a test switches it with
        // joinServer.
        return Launcher.server.getPlayers().get(0);
    }

    /** No event, no boss, no finale, nothing but the player in Artha and the overworld, no blocks in Artha; the player healed at the overworld spawn. */
    @AfterEach
    void clean() {
        class_3222 player = player();
        // The boss reference and its UUID are static fields, so they are nulled here too, ahead of
        // the next test.
        StellarEventHandler.cancelEvent(artha());
        StellarEventHandler.boss = null;
        StellarEventHandler.bossUUID = null;
        for (class_1937 world : List.of(artha(), Launcher.server.method_30002())) {
            // Extra players made by a test are taken out of the list outright; the shared player
            // stays, and each non-player entity gets method_31472.
            world.entities.removeIf(e -> e instanceof class_3222 p && p != player);
            world.entities.forEach(e -> { if (!(e instanceof class_3222)) e.method_31472(); });
            world.sounds.clear();
        }
        // Blocks a test placed in Artha, such as the walls around the spider's spot, are wiped so
        // they cannot affect later tests.
        artha().blockStates.clear();
        artha().blockEntities.clear();
        // Back at the overworld spawn (0.5, 64, 0.5) with zero velocity, full health and no
        // CHAINED effect; the HUD flag and the client particle emitters are reset as well.
        player.method_14251(Launcher.server.method_30002(), 0.5, 64, 0.5, 0, 0);
        player.method_18799(class_243.field_1353);
        heal(player);
        player.method_6016(ModStatusEffects.CHAINED);
        ArthaHudHandler.setTimeToGo(false);
        VeilRenderSystem.renderer().getParticleManager().emitters.clear();
    }

    private static void heal(class_1309 entity) {
        // Sets health to the maximum; tests call it every tick so that long fights never kill the
        // player.
        entity.method_6033(entity.method_6063());
    }

    private static void step() {
        // Server first, then client, so the client tick sees what the server changed in the same
        // step.
        Launcher.tickServer();
        Launcher.tickClient();
    }

    private static long count(Class<?> type) {
        // Skips entities flagged by method_31481, so discarded leftovers still in Artha's list are
        // not counted.
        return artha().entities.stream().filter(e -> type.isInstance(e) && !e.method_31481()).count();
    }

    private static Zregos spawnZregos(class_243 pos) {
        class_3218 artha = artha();
        Zregos zregos = new Zregos(ModEntities.ZREGOS, artha);
        zregos.method_33574(pos);
        // Zregos lays out its body and tail when spawned this way, as the body test checks right
        // after calling this helper.
        zregos.method_5943(artha, artha.method_8404(zregos.method_24515()), class_3730.field_16471, null);
        artha.method_8649(zregos);
        return zregos;
    }

    /** The number the HUD drew just above the given label. */
    private static String hudNumber(String label) {
        // Walks the recorded HUD texts in draw order and returns the text drawn just before the
        // first match; null when the label is missing or is the first text.
        List<class_332.Text> texts = class_310.method_1551().field_1773.lastHud.texts;
        for (int i = 1; i < texts.size(); i++) {
            if (texts.get(i).text().equals(label)) return texts.get(i - 1).text();
        }
        return null;
    }

    @Test
    void theStellarEventRunsItsWavesUpToZregos() {
        clean();
        class_3222 player = player();
        player.method_14251(artha(), SPHERE.field_1352, SPHERE.field_1351, SPHERE.field_1350, 0, 0);
        Launcher.tickServer();
        StellarEvent event = StellarEventHandler.getStellarEventInstance();
        assertNotNull(event);
        Launcher.tickClient();
        Launcher.frame();
        // After one server tick, one client tick and one frame, the HUD shows wave 1 with all 15
        // of its enemies still to come.
        assertEquals("1", hudNumber("Wave"));
        assertEquals("15", hudNumber("Coming"));

        // ticks starts at 1 for the server tick already run, so 241 means the batch appeared on
        // the step after the 240 ticks ran out.
        int ticks = 1;
        while (event.getWaveEntities().isEmpty() && ticks < 300) {
            step();
            ticks++;
        }
        assertEquals(241, ticks, "the first batch comes when the 240-tick spawn timer has run out");
        List<class_1309> batch = new ArrayList<>(event.getWaveEntities());
        // A batch holds 2 to 5 enemies taken off the 15 to come, and each enemy has its own
        // SpawnShatter.
        assertTrue(batch.size() >= 2 && batch.size() <= 5);
        assertEquals(15 - batch.size(), event.getRemainingEnemies());
        assertEquals(batch.size(), count(SpawnShatter.class));
        for (class_1309 enemy : batch) {
            assertTrue(enemy instanceof Crystalius || enemy instanceof CosmicSpider || enemy instanceof ZregosServant);
            assertTrue(artha().entities.contains(enemy));
        }
        step();
        Launcher.frame();
        assertEquals(String.valueOf(batch.size()), hudNumber("Alive"));
        assertEquals(String.valueOf(15 - batch.size()), hudNumber("Coming"));

        // Wave 1 goes on in batches while its enemies die, and ends once all 15 came and died.
        Set<class_1309> spawned = new HashSet<>(batch);
        // Killing every listed enemy each tick lets the next batch spawn, and the 3000 cap only
        // ends a stuck loop; spawned keeps distinct enemies, so a size of 15 shows that none
        // repeated or was skipped.
        for (int i = 0; i < 3000 && event.getWave() == 1; i++) {
            spawned.addAll(event.getWaveEntities());
            event.getWaveEntities().forEach(class_1297::method_5768);
            step();
            heal(player);
        }
        assertEquals(2, event.getWave());
        assertEquals(15, spawned.size());
        // Wave 2 begins with 25 enemies to come and a 200-tick intermission.
        assertEquals(25, event.getRemainingEnemies());
        assertEquals(200, event.getIntermision());

        // Waves 2 and 3 are cut short: nothing more to spawn, so each ends after its intermission.
        for (int i = 0; i < 500 && event.getWave() < 4; i++) {
            // Zeroing the remaining count every tick leaves each wave nothing to spawn, so only
            // the intermissions set the pace; 500 ticks covers two 200-tick intermissions.
            event.setRemainingEnemies(0);
            step();
        }
        assertEquals(4, event.getWave());
        // One more step spawns the wave 4 boss, with a SpawnShatter at its exact position.
        step();
        Zregos zregos = assertInstanceOf(Zregos.class, StellarEventHandler.getBoss());
        assertTrue(artha().entities.contains(zregos));
        assertEquals(zregos.method_5667(), StellarEventHandler.bossUUID);
        assertTrue(artha().entities.stream().anyMatch(e -> e instanceof SpawnShatter && e.method_19538().equals(zregos.method_19538())));

        // Its death ends the boss wave, so no second boss comes.
        zregos.method_5768();
        step();
        // The wave drops to 0 after one step, and no living Zregos is left, so no second boss
        // appeared.
        assertEquals(0, event.getWave());
        assertTrue(artha().entities.stream().noneMatch(e -> e instanceof Zregos boss && !boss.method_29504()));
    }

    /** Starts the event at the sphere and takes it straight to the boss wave, with nothing left to spawn. */
    private static StellarEvent startAtBossWave() {
        player().method_14251(artha(), SPHERE.field_1352, SPHERE.field_1351, SPHERE.field_1350, 0, 0);
        step();
        StellarEvent event = StellarEventHandler.getStellarEventInstance();
        while (event.getWave() < 4) event.advanceWave();
        event.setRemainingEnemies(0);
        event.setEnemiesSpawnTimer(0);
        step();
        return event;
    }

    @Test
    void aBossKilledAfterItsWaveRanOutStartsNoNewWave() {
        clean();
        class_3222 player = player();
        StellarEvent event = startAtBossWave();
        Zregos zregos = assertInstanceOf(Zregos.class, StellarEventHandler.getBoss());
        // The boss is in no wave list, so the wave ends with its 200-tick intermission while the boss lives.
        for (int i = 0; i < 300 && event.getWave() == 4; i++) step();
        assertEquals(0, event.getWave());
        assertFalse(zregos.method_29504());

        zregos.method_5768();
        // Frames and server ticks run three to one until the player leaves Artha or 400 frames
        // pass; on every frame the wave stays 0 and nothing is queued, so the boss's death started
        // no new wave.
        for (int frames = 0; player.method_37908() == artha() && frames < 400; frames++) {
            Launcher.frame();
            if (frames % 3 == 0) step();
            heal(player);
            assertEquals(0, event.getWave());
            assertTrue(event.getWaveEntities().isEmpty() && !event.hasEnemiesToSpawn());
        }
        assertSame(class_1937.field_25179, player.method_37908().method_27983());
    }

    @Test
    void aNewEventAfterLeavingInTheBossWaveSpawnsItsOwnZregos() {
        clean();
        class_3222 player = player();
        startAtBossWave();
        Zregos first = assertInstanceOf(Zregos.class, StellarEventHandler.getBoss());
        // Going to the overworld empties Artha of players, and the next step ends the event.
        player.method_14251(Launcher.server.method_30002(), 0.5, 64, 0.5, 0, 0);
        step();
        assertNull(StellarEventHandler.getStellarEventInstance());

        startAtBossWave();
        Zregos second = assertInstanceOf(Zregos.class, StellarEventHandler.getBoss());
        // The first boss is removed, and the handler's UUID now belongs to the second.
        assertTrue(first.method_31481());
        assertTrue(artha().entities.contains(second));
        assertEquals(second.method_5667(), StellarEventHandler.bossUUID);
    }

    @Test
    void theEventStartsOnlyNearTheSphereAndEndsWhenArthaIsEmpty() {
        clean();
        class_3222 player = player();
        player.method_14251(artha(), SPHERE.field_1352 + 30, SPHERE.field_1351, SPHERE.field_1350, 0, 0);
        step();
        assertNull(StellarEventHandler.getStellarEventInstance(), "30 blocks from the centre is outside the 25-block start radius");

        // 24 blocks along x lies inside the 25-block start radius, so this step starts the event.
        player.method_14251(artha(), SPHERE.field_1352 + 24, SPHERE.field_1351, SPHERE.field_1350, 0, 0);
        step();
        StellarEvent event = StellarEventHandler.getStellarEventInstance();
        assertNotNull(event);
        // With the spawn timer at 0, the first batch comes on the next step instead of after 240
        // ticks.
        event.setEnemiesSpawnTimer(0);
        step();
        List<class_1309> enemies = new ArrayList<>(event.getWaveEntities());
        assertFalse(enemies.isEmpty());

        player.method_14251(Launcher.server.method_30002(), 0.5, 64, 0.5, 0, 0);
        step();
        assertNull(StellarEventHandler.getStellarEventInstance());
        assertTrue(enemies.stream().allMatch(class_1297::method_31481), "the event's enemies are removed with it");
    }

    @Test
    void zregosLaysOutABodyThatFollowsItAndPassesDamageOn() throws ReflectiveOperationException {
        clean();
        class_3222 player = player();
        player.method_14251(artha(), -300, 2000, -300, 0, 0);
        class_243 spawn = new class_243(-300, 2000, -150);
        Zregos zregos = spawnZregos(spawn);

        List<ZregosBody> bodies = artha().entities.stream().filter(ZregosBody.class::isInstance).map(ZregosBody.class::cast).toList();
        ZregosTail tail = artha().entities.stream().filter(ZregosTail.class::isInstance).map(ZregosTail.class::cast).findFirst().orElseThrow();
        // There are MAX_SEGMENTS - 1 segments with indexes from 1, each linked to its parent, its
        // child and the head, and the last one links to the tail. Segment i sits 5 * i blocks
        // along x from the head, so segment index 1 shares the head's position, and the tail is
        // 345 blocks out.
        assertEquals(Zregos.MAX_SEGMENTS - 1, bodies.size());
        assertSame(bodies.get(0), zregos.getBodyChild());
        for (int i = 0; i < bodies.size(); i++) {
            ZregosBody body = bodies.get(i);
            assertEquals(i + 1, body.getIndex());
            assertSame(i == 0 ? zregos : bodies.get(i - 1), body.getBodyParent());
            assertSame(i + 1 < bodies.size() ? bodies.get(i + 1) : tail, body.getBodyChild());
            assertSame(zregos, body.getHead());
            assertEquals(spawn.method_1031(5 * i, 0, 0), body.method_19538());
        }
        assertSame(bodies.get(bodies.size() - 1), tail.getBodyParent());
        assertEquals(spawn.method_1031(345, 0, 0), tail.method_19538());

        // The segments close up on their parents; the first one catches up with a head that moved away.
        step();
        // The head jumps 40 blocks along z after one step; two more steps bring the first segment
        // within 25 blocks of it and pull the tail back below spawn x + 344.
        zregos.method_33574(zregos.method_19538().method_1031(0, 0, 40));
        step();
        step();
        assertTrue(bodies.get(0).method_5739(zregos) < 25, "first segment follows the head");
        assertTrue(tail.method_23317() < spawn.field_1352 + 344, "the tail follows the body");

        // A hit on a segment goes to the head: index 14 passes it whole, the head halves it; the tail passes very little.
        class_1282 magic = artha().method_48963().method_48831();
        float health = zregos.method_6032();
        // The segment with index 14 (list position 13) returns false and keeps full health, while
        // the head loses 10 of the 20.
        assertFalse(bodies.get(13).method_5643(magic, 20));
        assertEquals(health - 10, zregos.method_6032(), 1e-4);
        assertEquals(bodies.get(13).method_6063(), bodies.get(13).method_6032());
        tail.method_5643(magic, 1000);
        // The tail passes 1000 * (1 - cos(0.05 * pi / 2)) / 2: 1 - cos(0.0785) is about 0.00308,
        // so the head loses about 1.54 of 1000.
        assertEquals(health - 10 - 1000 * (1 - Math.cos(0.05 * Math.PI / 2)) / 2, zregos.method_6032(), 1e-3);

        // The boss bar shows the head's health to the players in Artha.
        step();
        // bossBar is private, so it is read through reflection; its progress must equal health
        // over maximum health, and the player in Artha must be among its viewers.
        Field field = Zregos.class.getDeclaredField("bossBar");
        field.setAccessible(true);
        class_3213 bar = (class_3213) field.get(zregos);
        assertEquals(zregos.method_6032() / zregos.method_6063(), bar.method_5412(), 1e-6);
        assertTrue(bar.method_14092().contains(player));
    }

    @Test
    void aZregosTailLoadedFromItsSavedDataStillPassesOnlyALittleDamage() {
        clean();
        player().method_14251(artha(), -300, 2000, -300, 0, 0);
        Zregos zregos = spawnZregos(new class_243(-300, 2000, -150));
        ZregosTail tail = artha().entities.stream().filter(e -> e instanceof ZregosTail && !e.method_31481()).map(ZregosTail.class::cast).findFirst().orElseThrow();

        ZregosTail reloaded = new ZregosTail(ModEntities.ZREGOS_TAIL, artha());
        // A fresh tail loads the first tail's saved data and still sends the head about 1.54 of a
        // 1000 hit, so the head link and the small share survive the round trip.
        reloaded.method_5651(tail.method_5647(new class_2487()));
        float health = zregos.method_6032();
        reloaded.method_5643(artha().method_48963().method_48831(), 1000);
        assertEquals(health - 1000 * (1 - Math.cos(0.05 * Math.PI / 2)) / 2, zregos.method_6032(), 1e-3);
    }

    /**
     * One recorded method_5643 call on the target, so the loop can tell attacks apart by amount
     * and source.
     */
    record Hit(class_1282 source, float amount) { }

    @Test
    void zregosRunsEachOfItsAttacks() {
        clean();
        class_3218 artha = artha();
        // The shared player waits far off at (1500, 2000, 1500), while the new target stands 60
        // blocks from the boss's spawn.
        player().method_14251(artha, 1500, 2000, 1500, 0, 0);
        // A second player near the boss is its target and takes the blows; it is healed every tick.
        List<Hit> hits = new ArrayList<>();
        class_3222 target = new class_3222(Launcher.server, artha) {
            @Override
            public boolean method_5643(class_1282 source, float amount) {
                hits.add(new Hit(source, amount));
                return super.method_5643(source, amount);
            }
        };
        target.method_5808(-500, 2000, -500, 0, 0);
        artha.method_8649(target);
        // The client plays as the target: its own client reports the laser beam it draws.
        class_310.method_1551().joinServer(Launcher.server, target);
        Zregos zregos = spawnZregos(new class_243(-500, 2000, -440));
        zregos.method_6033(480); // below half health dashes chain with ghost rings, below 55% maces come

        Set<String> seen = new HashSet<>();
        ZregosBoulderNormal touched = null;
        // Runs until all 11 markers are seen or 4000 ticks pass; each marker is set by its own
        // check on every tick, and the size of the set is the final assertion.
        for (int t = 0; t < 4000 && seen.size() < 11; t++) {
            step();
            Launcher.frame();
            heal(target);
            heal(player());
            if (count(ZregosGhost.class) >= 6) seen.add("ghost ring");
            if (count(ZregosProjectile.class) > 0) seen.add("projectiles");
            if (count(ZregosProjectileLaser.class) > 0) seen.add("projectile lasers");
            // The laser flag is read from the client copy of the boss, found by entity id in the
            // client world.
            if (class_310.method_1551().field_1687.method_8469(zregos.method_5628()) instanceof Zregos copy && copy.wantsToLaser) seen.add("laser on");
            // Hits are told apart by amount: 40 from the boss itself is the laser, 15 through a
            // MaceProjectile is a mace, and 20 of type magic is the chains.
            if (hits.stream().anyMatch(h -> h.amount() == 40 && h.source().method_5529() == zregos)) seen.add("laser hit");
            if (count(ZregosMace.class) > 0) seen.add("maces");
            if (hits.stream().anyMatch(h -> h.amount() == 15 && h.source().method_5526() instanceof MaceProjectile)) seen.add("mace projectile hit");
            if (target.method_6059(ModStatusEffects.CHAINED) && count(ZregosBouldersChains.class) > 0) seen.add("chained");
            if (hits.stream().anyMatch(h -> h.amount() == 20 && h.source().method_5525().equals("magic"))) seen.add("chains hit");
            // Once more than one boulder exists, the target is moved onto the first one; the
            // 'boulder broken' marker then needs that boulder removed before its age reaches 200,
            // with the break sound played in Artha.
            if (touched == null && count(ZregosBoulderNormal.class) > 1) {
                touched = (ZregosBoulderNormal) artha.entities.stream().filter(ZregosBoulderNormal.class::isInstance).findFirst().orElseThrow();
                target.method_33574(touched.method_19538());
                seen.add("boulders");
            }
            if (touched != null && touched.method_31481() && touched.field_6012 < 200
                    && artha.sounds.stream().anyMatch(s -> s.sound() == ModSounds.ZREGOS_BOULDERS_BREAK)) seen.add("boulder broken");
        }
        // The client switches back to the shared player before the assertion, so a failure does
        // not leave it joined as the temporary target.
        class_310.method_1551().joinServer(Launcher.server, player());
        assertEquals(11, seen.size(), "seen: " + seen);
    }

    @Test
    void zregosTurnsFromATargetThatDied() {
        clean();
        class_3218 artha = artha();
        class_3222 victim = new class_3222(Launcher.server, artha);
        victim.method_5808(-500, 2000, -500, 0, 0);
        artha.method_8649(victim);
        Zregos zregos = spawnZregos(new class_243(-500, 2000, -440));
        step();
        assertSame(victim, zregos.getTarget());

        // A 1000-point hit kills the victim, and one step later the boss has no target.
        victim.method_5643(artha.method_48963().method_51847(), 1000);
        step();
        assertNull(zregos.getTarget());
    }

    @Test
    void minionsAttackThePlayer() {
        clean();
        class_3218 artha = artha();
        class_3222 player = player();
        class_243 spot = new class_243(-300, 2000, -300);
        player.method_14251(artha, spot.field_1352, spot.field_1351, spot.field_1350, 0, 0);
        float max = player.method_6063();

        // Crystalius rolls at the player and strikes once it is within 4 blocks.
        Crystalius crystalius = new Crystalius(ModEntities.CRYSTALIUS, artha);
        crystalius.method_33574(spot.method_1031(15, 0, 0));
        artha.method_8649(crystalius);
        // The loop stops at the first damage, which must be exactly 5.5 and dealt from within 4
        // blocks.
        for (int t = 0; t < 200 && player.method_6032() == max; t++) step();
        assertEquals(max - 5.5f, player.method_6032());
        assertTrue(crystalius.method_5739(player) < 4);
        // clean() between the minion sections discards each minion, so the next one starts alone
        // with the player.
        clean();

        // CosmicSpider walks off to a spot away from the player and shoots lasers at where the player stands.
        player.method_14251(artha, spot.field_1352, spot.field_1351, spot.field_1350, 0, 0);
        player.method_18799(class_243.field_1353);
        CosmicSpider spider = new CosmicSpider(ModEntities.COSMIC_SPIDER, artha);
        spider.method_33574(spot.method_1031(10, 0, 0));
        artha.method_8649(spider);
        for (int t = 0; t < 600 && count(ZregosProjectileLaser.class) == 0; t++) step();
        ZregosProjectileLaser shot = (ZregosProjectileLaser) artha.entities.stream().filter(ZregosProjectileLaser.class::isInstance).findFirst().orElseThrow();
        // The laser aims at the spot where the player stands while the spider is more than 36
        // blocks away, and the hit costs exactly 5.
        assertEquals(spot, shot.getTarget());
        assertTrue(spider.method_19538().method_1022(spot) > 36);
        assertEquals(max - 5f, player.method_6032());
        clean();

        // ZregosServant fires missile volleys (each missile sends ZServPartS2C: a particle on its client copy) or punches.
        ZregosServant servant = new ZregosServant(ModEntities.ZREGOS_SERVANT, artha);
        servant.method_33574(spot.method_1031(10, 0, 0));
        artha.method_8649(servant);
        boolean missiles = false;
        boolean punch = false;
        for (int t = 0; t < 3000 && !(missiles && punch); t++) {
            // The player is put back and stopped every tick, so earlier hits cannot move it off
            // the spot; a punch shows as a drop of exactly 18.5 within one step.
            player.method_14251(artha, spot.field_1352, spot.field_1351, spot.field_1350, 0, 0);
            player.method_18799(class_243.field_1353);
            float before = player.method_6032();
            step();
            // A volley counts only when a servant projectile exists and a client copy of this
            // servant, matched by entity id, has a particle emitter attached.
            missiles |= count(ZregosServantProjectile.class) > 0 && VeilRenderSystem.renderer().getParticleManager().emitters.stream()
                    .anyMatch(e -> e.attachedEntity instanceof ZregosServant copy && copy.method_37908().field_9236 && copy.method_5628() == servant.method_5628());
            punch |= before - player.method_6032() == 18.5f;
            heal(player);
        }
        assertTrue(missiles, "missile volley");
        assertTrue(punch, "punch");
    }

    @Test
    void aServantLeavesAloneAPlayerThatDiedOrLeftArtha() {
        clean();
        class_3218 artha = artha();
        class_243 spot = new class_243(-300, 2000, -300);
        class_3222 victim = new class_3222(Launcher.server, artha);
        victim.method_5808(spot.field_1352, spot.field_1351, spot.field_1350, 0, 0);
        artha.method_8649(victim);
        ZregosServant servant = new ZregosServant(ModEntities.ZREGOS_SERVANT, artha);
        servant.method_33574(spot.method_1031(10, 0, 0));
        artha.method_8649(servant);
        // The servant's start position must stay the same, and no projectile may appear, both
        // after the victim dies and after the next player leaves.
        class_243 at = servant.method_19538();
        step();
        victim.method_5643(artha.method_48963().method_51847(), 1000);
        for (int t = 0; t < 200; t++) step();
        assertEquals(at, servant.method_19538(), "no volley or punch moves it towards the dead player");
        assertEquals(0, count(ZregosServantProjectile.class));

        // The next player it picks goes back to the overworld.
        class_3222 player = player();
        player.method_14251(artha, spot.field_1352, spot.field_1351, spot.field_1350, 0, 0);
        step();
        // One step in Artha lets the servant pick this player, who then returns to the overworld.
        player.method_14251(Launcher.server.method_30002(), 0.5, 64, 0.5, 0, 0);
        for (int t = 0; t < 200; t++) step();
        assertEquals(at, servant.method_19538());
        assertEquals(0, count(ZregosServantProjectile.class));
    }

    @Test
    void aCosmicSpiderWhoseSpotIsInsideBlocksPicksAnotherAndFires() throws ReflectiveOperationException {
        clean();
        class_3218 artha = artha();
        class_243 spot = new class_243(-300, 2000, -300);
        player().method_14251(artha, spot.field_1352, spot.field_1351, spot.field_1350, 0, 0);
        CosmicSpider spider = new CosmicSpider(ModEntities.COSMIC_SPIDER, artha);
        spider.method_33574(spot.method_1031(10, 0, 0));
        artha.method_8649(spider);
        // targetPos is private; the loop waits up to 5 steps for the spider to choose a spot.
        Field field = CosmicSpider.class.getDeclaredField("targetPos");
        field.setAccessible(true);
        for (int t = 0; t < 5 && field.get(spider) == null; t++) step();

        // Two blocks, at its spot and above, keep the 9-block spider more than 1.5 blocks away from the spot.
        class_243 walled = (class_243) field.get(spider);
        // The chosen spot and the block above it are filled, so within 600 steps the spider must
        // pick another spot and fire exactly one laser.
        class_2338 pos = class_2338.method_49637(walled.field_1352, walled.field_1351, walled.field_1350);
        artha.method_8501(pos, ModBlocks.ZREGOS_MACE_BLOCK.method_9564());
        artha.method_8501(new class_2338(pos.method_10263(), pos.method_10264() + 1, pos.method_10260()), ModBlocks.ZREGOS_MACE_BLOCK.method_9564());
        for (int t = 0; t < 600 && count(ZregosProjectileLaser.class) == 0; t++) step();
        assertEquals(1, count(ZregosProjectileLaser.class));
    }

    @Test
    void zregosDeathPlaysTheFinaleThenSendsThePlayerHome() {
        clean();
        class_3222 player = player();
        // The inventory is emptied first, so the later count of 2 stacks only covers what the
        // finale gives.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) player.method_31548().method_5447(slot, class_1799.field_8037);
        player.method_14251(artha(), SPHERE.field_1352, SPHERE.field_1351, SPHERE.field_1350, 0, 0);
        step();
        assertNotNull(StellarEventHandler.getStellarEventInstance());
        // The boss spawns 150 blocks along z from the sphere while the event is running.
        Zregos zregos = spawnZregos(SPHERE.method_1031(0, 0, 150));
        step();

        zregos.method_5768();
        int frames = 0;
        int whitest = 0;
        // Frames and ticks run three to one until the player leaves Artha; each frame looks for a
        // white fill drawn from (0, 0) and keeps its highest alpha, the top byte of the colour.
        while (player.method_37908() == artha() && frames < 400) {
            Launcher.frame();
            frames++;
            for (class_332.Fill fill : class_310.method_1551().field_1773.lastHud.fills) {
                if (fill.x1() == 0 && fill.y1() == 0 && (fill.color() & 0xFFFFFF) == 0xFFFFFF) whitest = Math.max(whitest, fill.color() >>> 24);
            }
            if (frames % 3 == 0) step();
            heal(player);
        }
        // 300 frames at three frames per tick make 100 ticks.
        assertTrue(frames >= 300, "the finale lasts 100 ticks");
        assertTrue(whitest > 250, "the screen fades to white");
        assertSame(class_1937.field_25179, player.method_37908().method_27983());
        assertEquals(new class_243(0.5, 64, 0.5), player.method_19538());
        assertNull(StellarEventHandler.getStellarEventInstance());
        assertTrue(zregos.method_31481() && count(ZregosBody.class) == 0 && count(ZregosTail.class) == 0, "the body goes with the head");

        // The reward, dropped at the spawn point and picked up at once: one of the four weapons and 32-64 mace blocks.
        List<class_1799> stacks = player.method_31548().field_7547.stream().filter(s -> !s.method_7960()).toList();
        assertEquals(2, stacks.size());
        assertEquals(1, stacks.stream().filter(s -> s.method_7947() == 1 && List.of(ModItems.SERPENTS_BLADE, ModItems.STAFF_OF_FURY,
                ModItems.CELESTIAL_SHIELD, ModItems.COSMIC_BOW).contains(s.method_7909())).count());
        assertEquals(1, stacks.stream().filter(s -> s.method_7909() == ModBlocks.ZREGOS_MACE_BLOCK.method_8389()
                && s.method_7947() >= 32 && s.method_7947() <= 64).count());
    }
}
