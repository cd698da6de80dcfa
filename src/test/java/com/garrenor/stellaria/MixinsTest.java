/*
 * Drives a running server and client through Launcher to check behaviour that differs between the
 * ARTHA_LEVEL_KEY world and the overworld. It covers what a death does to the inventory, whether a
 * class_1542 entity falls, how the Celestial Shield takes hits and stores charges, what a vanilla
 * bow fires, whether cloud passes are drawn, how the player model leans, how a laser shake moves
 * the camera and which item models render. Every test reuses the same player at index 0 and the
 * same worlds, so the player helper resets position, velocity, health and inventory first.
 * Launcher.tickServer, tickClient and frame advance the game step by step, and several tests
 * remove what they spawned so later counts start from the same baseline.
 */
package com.garrenor.stellaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrenor.stellaria.component.ModDataComponentTypes;
import com.garrenor.stellaria.entity.ModEntities;
import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;
import com.garrenor.stellaria.entity.projectiles.player.ranged.CosmicBolt;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.mixin.ItemRendererAccessor;
import com.garrenor.stellaria.packet.ShakeLaserS2C;
import com.garrenor.stellaria.renderHelpers.HandleAnim;
import com.garrenor.stellaria.screenVfx.screenShake.ScreenShakeHandler;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1091;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.joml.AxisAngle4f;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class MixinsTest {

    /**
     * Looks up the world on each call instead of caching it, so every test gets the server's
     * current instance.
     */
    private static class_3218 artha() {
        return Launcher.server.method_3847(ModDimensions.ARTHA_LEVEL_KEY);
    }

    /** The one player, moved to that spot at rest, healed, not using anything, with an empty inventory. */
    private static class_3222 player(class_3218 world, double x, double y, double z) {
        // Index 0 requires the server to have at least one player, and all tests share this
        // object, so the reset steps below keep one test's state out of the next.
        class_3222 p = Launcher.server.getPlayers().get(0);
        p.method_14251(world, x, y, z, 0, 0);
        p.method_18799(class_243.field_1353);
        p.method_6021();
        p.method_6033(p.method_6063());
        p.field_6008 = 0;
        p.field_6241 = 0;
        // Writes field_8037 into each slot up to method_5439, so stacks left by an earlier test
        // cannot be mistaken for a kept stack or a drop.
        for (int slot = 0; slot < p.method_31548().method_5439(); slot++) p.method_31548().method_5447(slot, class_1799.field_8037);
        p.method_31548().field_7545 = 0;
        return p;
    }

    private static List<class_1297> spawned(class_3218 world, Predicate<class_1297> filter) {
        // Builds a new list from world.entities, skipping entities for which method_31481 is true
        // and applying the caller's filter; callers compare sizes rather than expecting zero.
        return world.entities.stream().filter(e -> !e.method_31481() && filter.test(e)).toList();
    }

    @Test
    void dyingInArthaKeepsTheInventoryForTheRespawnedPlayer() {
        class_3222 p = player(artha(), 0, 2000, 0);
        p.method_31548().method_5447(3, new class_1799(class_1802.field_8107, 16));
        // Baseline count taken before the death, because other tests may have left class_1542
        // entities in this world.
        int items = spawned(artha(), e -> e instanceof class_1542).size();

        p.method_5768();
        // respawn(false) returns a different player object, and the inventory checks below read
        // from it rather than from p.
        class_3222 respawned = p.respawn(false);

        // An unchanged count means the death spawned no new class_1542 entity, while slot 3 of the
        // respawned player still holds all 16.
        assertEquals(items, spawned(artha(), e -> e instanceof class_1542).size());
        assertTrue(respawned.method_31548().method_5438(3).method_31574(class_1802.field_8107));
        assertEquals(16, respawned.method_31548().method_5438(3).method_7947());
    }

    @Test
    void dyingElsewhereDropsTheInventory() {
        class_3218 overworld = Launcher.server.method_30002();
        class_3222 p = player(overworld, 40, 100, 40);
        p.method_31548().method_5447(3, new class_1799(class_1802.field_8107, 16));

        p.method_5768();
        class_3222 respawned = p.respawn(false);

        // Only entities within 3 blocks of the death spot count, so leftovers elsewhere in the
        // overworld are ignored; exactly one is expected, carrying the whole 16 stack, and slot 3
        // of the respawned player is empty.
        List<class_1297> drops = spawned(overworld, e -> e instanceof class_1542 && e.method_19538().method_1022(new class_243(40, 100, 40)) < 3);
        assertEquals(1, drops.size());
        assertTrue(((class_1542) drops.get(0)).method_6983().method_31574(class_1802.field_8107));
        assertEquals(16, ((class_1542) drops.get(0)).method_6983().method_7947());
        assertTrue(respawned.method_31548().method_5438(3).method_7960());
        // Removes the drops so the next test that counts near 40, 100, 40 starts without them.
        drops.forEach(class_1297::method_31472);
    }

    @Test
    void nothingFallsInArthaWhileItFallsInTheOverworld() {
        class_3218 overworld = Launcher.server.method_30002();
        // Both entities get the zero vector through method_18799 and are added to their own worlds
        // through method_37908, so only the world differs between the two.
        class_1542 floating = new class_1542(artha(), 60, 2000, 60, new class_1799(class_1802.field_8107));
        class_1542 falling = new class_1542(overworld, 60, 200, 60, new class_1799(class_1802.field_8107));
        for (class_1542 item : List.of(floating, falling)) {
            item.method_18799(class_243.field_1353);
            item.method_37908().method_8649(item);
        }

        // After ten server ticks, the overworld entity must be more than one block below 200,
        // while the Artha one stays at 2000 within 1e-9.
        for (int i = 0; i < 10; i++) Launcher.tickServer();

        assertEquals(2000, floating.method_23318(), 1e-9);
        assertTrue(falling.method_23318() < 199, "fell to " + falling.method_23318());
        floating.method_31472();
        falling.method_31472();
    }

    /**
     * Puts a new CELESTIAL_SHIELD stack in the field_5808 hand and ticks once so the server sees
     * it. It then calls method_14230 with that stack and ticks five more times before any hit
     * lands. Tests read SHIELD_CHARGES from the returned stack.
     */
    private static class_1799 raiseShield(class_3222 p) {
        class_1799 shield = new class_1799(ModItems.CELESTIAL_SHIELD);
        p.method_6122(class_1268.field_5808, shield);
        Launcher.tickServer();
        p.field_13974.method_14230(p, p.method_37908(), shield, class_1268.field_5808);
        for (int i = 0; i < 5; i++) Launcher.tickServer();
        return shield;
    }

    /**
     * The Crystalius is never added to a world; it only supplies the source of the damage, so its
     * position relative to the player (z + 2 or z − 2) is what separates the cases.
     */
    private static Crystalius attackerAt(double x, double y, double z) {
        Crystalius attacker = new Crystalius(ModEntities.CRYSTALIUS, artha());
        attacker.method_5814(x, y, z);
        return attacker;
    }

    @Test
    void blockingWithTheCelestialShieldAddsAChargeAndTakesATenthOfTheHit() {
        class_3222 p = player(artha(), 0, 2000, 0);
        class_1799 shield = raiseShield(p);

        // From z = 2 the 10-point hit is blocked: health ends at method_6063 minus 1, a tenth of
        // 10, and SHIELD_CHARGES goes from nothing to 1.
        assertTrue(p.method_5643(p.method_48923().method_48812(attackerAt(0, 2000, 2)), 10));

        assertEquals(p.method_6063() - 1, p.method_6032(), 1e-4);
        assertEquals(1, shield.method_57824(ModDataComponentTypes.SHIELD_CHARGES));
    }

    @Test
    void aBlockedHitThatTakesTheLastHealthKillsThePlayer() {
        class_3218 overworld = Launcher.server.method_30002();
        class_3222 p = player(overworld, 40, 100, 40);
        raiseShield(p);
        // Health is 0.5, so even a tenth of the 10-point hit (1) is more than the player has left.
        p.method_6033(0.5f);

        // The attacker stands 2 ahead on z, as in the blocked Artha case, so this hit takes the
        // shield path and still kills.
        p.method_5643(p.method_48923().method_48812(attackerAt(40, 100, 42)), 10);
        class_3222 respawned = p.respawn(false);

        // Death drops what the player held, as any death outside Artha does.
        List<class_1297> drops = spawned(overworld, e -> e instanceof class_1542 && e.method_19538().method_1022(new class_243(40, 100, 40)) < 3);
        assertEquals(1, drops.size());
        assertTrue(((class_1542) drops.get(0)).method_6983().method_31574(ModItems.CELESTIAL_SHIELD));
        assertTrue(respawned.method_6047().method_7960());
        drops.forEach(class_1297::method_31472);
    }

    @Test
    void unblockedHitsHurtInFullAndChargesStopAtSeven() {
        class_3222 p = player(artha(), 0, 2000, 0);
        class_1799 shield = raiseShield(p);

        // From z = −2 the 4-point hit lands in full: health drops by 4 and the charges stay at 0.
        p.method_5643(p.method_48923().method_48812(attackerAt(0, 2000, -2)), 4);
        assertEquals(p.method_6063() - 4, p.method_6032(), 1e-4);
        assertEquals(0, shield.method_57824(ModDataComponentTypes.SHIELD_CHARGES));

        // Nine blocked hits would give nine charges without a limit; 7 is expected, so the count
        // stops there. These hits cost 9 × 0.4 = 3.6 on top of the earlier 4.
        for (int i = 0; i < 9; i++) p.method_5643(p.method_48923().method_48812(attackerAt(0, 2000, 2)), 4);
        assertEquals(7, shield.method_57824(ModDataComponentTypes.SHIELD_CHARGES));
    }

    /** Draws the bow in the main hand for 20 server ticks, then releases it. */
    private static void drawAndRelease(class_3222 p) {
        class_1799 bow = new class_1799(class_1802.field_8102);
        p.method_6122(class_1268.field_5808, bow);
        // Eight field_8107 in slot 1 form the stack the bow tests count afterwards: still 8 in
        // Artha, 7 elsewhere.
        p.method_31548().method_5447(1, new class_1799(class_1802.field_8107, 8));
        while (p.method_7357().method_7904(class_1802.field_8102)) Launcher.tickServer();
        p.field_13974.method_14230(p, p.method_37908(), bow, class_1268.field_5808);
        for (int i = 0; i < 20; i++) Launcher.tickServer();
        // The release comes only after the 20 ticks, so the draw has run that long when
        // method_6075 is called.
        p.method_6075();
    }

    @Test
    void aVanillaBowInArthaFiresFiveCosmicBoltsAndCoolsDown() {
        class_3222 p = player(artha(), 0, 2000, 0);
        int bolts = spawned(artha(), e -> e instanceof CosmicBolt).size();

        drawAndRelease(p);

        List<class_1297> fired = spawned(artha(), e -> e instanceof CosmicBolt);
        // Five CosmicBolt entities more than the baseline, field_8102 on cooldown, and slot 1
        // still holding 8, so the shot used none of the stack.
        assertEquals(bolts + 5, fired.size());
        assertTrue(p.method_7357().method_7904(class_1802.field_8102));
        assertEquals(8, p.method_31548().method_5438(1).method_7947());
        fired.forEach(class_1297::method_31472);
    }

    @Test
    void aVanillaBowElsewhereShootsItsOwnArrow() {
        class_3218 overworld = Launcher.server.method_30002();
        class_3222 p = player(overworld, 40, 150, 40);

        drawAndRelease(p);

        // No baseline is taken here, so exactly one class_1667 must exist in the whole overworld;
        // this relies on earlier tests removing theirs.
        List<class_1297> arrows = spawned(overworld, e -> e instanceof class_1667);
        assertEquals(1, arrows.size());
        assertTrue(spawned(overworld, e -> e instanceof CosmicBolt).isEmpty());
        assertFalse(p.method_7357().method_7904(class_1802.field_8102));
        // One of the 8 is used, leaving 7.
        assertEquals(7, p.method_31548().method_5438(1).method_7947());
        arrows.forEach(class_1297::method_31472);
    }

    @Test
    void cloudsAreDrawnOnlyOutsideArtha() {
        class_310 client = class_310.method_1551();
        // cloudPasses is read by reference, so the sizes taken before and after each frame show
        // whether that frame added a pass.
        List<class_243> clouds = client.field_1773.worldRenderer.cloudPasses;

        player(artha(), 0, 2000, 0);
        // A client tick after the move lets the client follow the player into the new world before
        // the frame is drawn.
        Launcher.tickClient();
        int before = clouds.size();
        Launcher.frame();
        assertEquals(before, clouds.size());

        player(Launcher.server.method_30002(), 40, 150, 40);
        Launcher.tickClient();
        Launcher.frame();
        // After the move to the overworld, one frame adds exactly one pass.
        assertEquals(before + 1, clouds.size());
    }

    @Test
    void glidingForwardLeansThePlayerModel() {
        class_310 client = class_310.method_1551();
        class_3222 p = player(artha(), 0, 2000, 0);
        // The HandleAnim fields are static and persist between tests, so they are zeroed first to
        // make the upright matrix truly unleaned.
        HandleAnim.xImpulse = HandleAnim.xLean = 0;
        HandleAnim.zImpulse = HandleAnim.zLean = 0;
        List<Matrix4f> models = client.playerRenderer.modelMatrices;
        Launcher.tickClient();
        Launcher.tickClient();
        Launcher.frame();
        // The last entry of modelMatrices is the matrix drawn by the latest frame.
        Matrix4f upright = models.get(models.size() - 1);

        // Forward is held across two client ticks, then a server tick handles the input and a
        // client tick and frame draw the result.
        client.field_1690.field_1894.method_23481(true);
        Launcher.tickClient();
        Launcher.tickClient();
        client.field_1690.field_1894.method_23481(false);
        Launcher.tickServer();
        Launcher.tickClient();
        Launcher.frame();
        Matrix4f leaning = models.get(models.size() - 1);

        // One frame of lean: a third of a tick times 6 degrees, about the model's X axis (movement is along +Z).
        AxisAngle4f lean = new Matrix4f(upright).invert().mul(leaning).getRotation(new AxisAngle4f());
        assertEquals(Math.toRadians(2), lean.angle, 1e-3);
        // An absolute x of 1 means the axis is the X axis; the sign is not checked.
        assertEquals(1, Math.abs(lean.x), 1e-3);
        // The last tick sent one more forward packet: let it run here, then leave the player and the lean at rest.
        Launcher.tickServer();
        // Also stops the player and clears xImpulse and xLean so the lean does not carry into
        // later tests.
        p.method_18799(class_243.field_1353);
        HandleAnim.xImpulse = HandleAnim.xLean = 0;
    }

    @Test
    void aLaserShakeMovesTheCameraForFourFramesInArthaOnly() {
        class_310 client = class_310.method_1551();
        // ScreenShakeHandler.time is static, so it is zeroed at the start and again at the end to
        // keep shakes from crossing tests.
        ScreenShakeHandler.time = 0;
        class_3222 p = player(artha(), 0, 2000, 0);
        Launcher.tickClient();
        Launcher.tickClient();

        // After strength 2 is sent, each of the next four frames must offset the camera from
        // method_33571 by a nonzero amount of at most 1 on every axis, and the fifth frame must
        // bring it back exactly.
        ServerPlayNetworking.send(p, new ShakeLaserS2C(2f));
        for (int frame = 0; frame < 4; frame++) {
            Launcher.frame();
            class_243 offset = client.field_1773.method_19418().method_19326().method_1020(client.field_1724.method_33571());
            assertNotEquals(class_243.field_1353, offset);
            assertTrue(Math.max(Math.abs(offset.field_1352), Math.max(Math.abs(offset.field_1351), Math.abs(offset.field_1350))) <= 1, "offset " + offset);
        }
        Launcher.frame();
        assertEquals(client.field_1724.method_33571(), client.field_1773.method_19418().method_19326());

        // p is the same object player() moves, so the second packet reaches it in the overworld,
        // where the very next frame shows no offset.
        player(Launcher.server.method_30002(), 40, 150, 40);
        Launcher.tickClient();
        Launcher.tickClient();
        ServerPlayNetworking.send(p, new ShakeLaserS2C(2f));
        Launcher.frame();
        assertEquals(client.field_1724.method_33571(), client.field_1773.method_19418().method_19326());
        ScreenShakeHandler.time = 0;
    }

    @Test
    void theFourWeaponsShowTheirInventoryModelsInTheGuiOnly() {
        class_310 client = class_310.method_1551();
        class_918 items = client.method_1480();
        class_3222 p = player(Launcher.server.method_30002(), 40, 150, 40);
        // The four weapons fill slots 0 to 3 and field_8102 fills slot 4, with its own bow model
        // expected.
        String[] weapons = {"serpents_blade", "cosmic_bow", "staff_of_fury", "celestial_shield"};
        List<class_1799> stacks = List.of(new class_1799(ModItems.SERPENTS_BLADE), new class_1799(ModItems.COSMIC_BOW),
                new class_1799(ModItems.STAFF_OF_FURY), new class_1799(ModItems.CELESTIAL_SHIELD), new class_1799(class_1802.field_8102));
        for (int slot = 0; slot < stacks.size(); slot++) p.method_31548().method_5447(slot, stacks.get(slot));
        Launcher.tickClient();
        // renders is cleared after the client tick so only records from the frame below are
        // inspected.
        items.renders.clear();

        Launcher.frame();

        for (int i = 0; i < weapons.length; i++) {
            class_2960 inv = Stellaria.id(weapons[i] + "_inv");
            // Each _inv id must resolve through the model manager reached via the
            // ItemRendererAccessor mixin, and some field_4317 render of that weapon's stack must
            // use it.
            assertEquals(inv, ((ItemRendererAccessor) items).stellaria$getModel().method_3303().method_4742(class_1091.method_61078(inv)).id().id());
            int slot = i;
            assertTrue(items.renders.stream().anyMatch(r -> r.mode() == class_811.field_4317
                    && r.stack().method_31574(stacks.get(slot).method_7909()) && r.model().id().id().equals(inv)), weapons[i]);
        }
        assertTrue(items.renders.stream().anyMatch(r -> r.stack().method_31574(class_1802.field_8102)
                && r.model().id().id().equals(class_2960.method_60656("bow"))));

        items.renders.clear();
        // Rendering the Cosmic Bow stack directly in field_4315 mode must pick the plain
        // cosmic_bow model, not the _inv one.
        items.method_23178(stacks.get(1), class_811.field_4315, 15728880, class_4608.field_21444, new class_4587(), new class_4597.class_4598(), client.field_1687, 0);
        assertEquals(Stellaria.id("cosmic_bow"), items.renders.get(0).model().id().id());
    }
}
