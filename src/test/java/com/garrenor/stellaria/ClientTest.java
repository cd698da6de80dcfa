/*
 * Client integration tests for the mod's rendering, HUD, particles and post-processing, driven by
 * hand through Launcher. A test puts the server's first player into Artha with enterArtha and
 * spawns entities or sends packets on the server. It then advances tickServer, tickClient and
 * frame in that order, so the client copy catches up before anything is drawn. Results are read
 * back from recorded state: class_286.DRAWS with their vertices, POST.runs with their uniforms,
 * the last HUD's texts and textures, baked models' render counters, particle lists and Veil
 * emitters. enterArtha and the @AfterEach hook reset the shared world between tests.
 */
package com.garrenor.stellaria;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrenor.stellaria.effects.ModStatusEffects;
import com.garrenor.stellaria.entity.ModEntities;
import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;
import com.garrenor.stellaria.entity.decour.zregosBoulders.ZregosBoulderNormal;
import com.garrenor.stellaria.entity.projectiles.player.mage.AmethystProjectile;
import com.garrenor.stellaria.entity.projectiles.player.melee.SerpentsProjectile;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.midnightLib.StellariaConfigs;
import com.garrenor.stellaria.packet.AlertPlayerZregosBiteS2C;
import com.garrenor.stellaria.particles.ModParticles;
import com.garrenor.stellaria.stellarEvent.ArthaHudHandler;
import com.garrenor.stellaria.stellarEvent.StellarEventHandler;
import com.garrenor.stellaria.world.dimension.ModDimensions;
import com.mojang.blaze3d.systems.RenderSystem;

import eu.midnightdust.lib.config.MidnightConfig;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.post.PostProcessingManager;
import foundry.veil.api.quasar.particle.ParticleEmitter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5616;
import net.minecraft.class_703;
import net.minecraft.class_708;
import net.minecraft.class_7923;
import net.minecraft.class_811;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

class ClientTest {
    /**
     * Both are read once, when the class loads; the boot listener has already started the game by
     * then, so the client and the Veil renderer exist.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    private static final PostProcessingManager POST = VeilRenderSystem.renderer().getPostProcessingManager();

    /**
     * Every test works on the first player in the server's list; with no player connected, get(0)
     * throws IndexOutOfBoundsException.
     */
    private static class_3222 player() {
        return Launcher.server.getPlayers().get(0);
    }

    /** No event running, Artha emptied of everything but players, the player there at (x, 2000, z) facing +Z. */
    private static class_3218 enterArtha(double x, double z) {
        // The event is cancelled and the entities removed before the teleport, so the two client
        // ticks afterwards see an already emptied Artha.
        class_3218 artha = Launcher.server.method_3847(ModDimensions.ARTHA_LEVEL_KEY);
        StellarEventHandler.cancelEvent(artha);
        ArthaHudHandler.setTimeToGo(false);
        artha.entities.stream().filter(e -> !(e instanceof class_1657)).forEach(class_1297::method_31472);
        ParticleFactoryRegistry.getInstance().particles.clear();
        // Overwrites every slot of this inventory list with the empty stack, so an item given to
        // the player in one test is not still held in the next.
        Collections.fill(player().method_31548().field_7547, class_1799.field_8037);
        // Yaw 0 and pitch 0 face level along +Z, which is why tests place their subjects at
        // positive z, straight ahead of the player.
        player().method_14251(artha, x, 2000, z, 0, 0);
        Launcher.tickClient();
        Launcher.tickClient();
        return artha;
    }

    /** Leaves Artha without the test's entities, event or chains, the player away from the sphere. */
    @AfterEach
    void leaveArthaClean() {
        // enterArtha leaves status effects alone, so a CHAINED effect left on the player is
        // removed here first. Re-entering at (0, 0) then puts the player about 283 blocks from the
        // sphere centre at (200.5, 200.5).
        player().method_6016(ModStatusEffects.CHAINED);
        enterArtha(0, 0);
    }

    /**
     * Raw casts let any renderer and animatable be paired. The returned baked model is the one
     * whose renderCount, lastPose and lastPackedLight the tests read before and after a frame.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static BakedGeoModel model(Object renderer, Object animatable) {
        GeoRenderer geo = (GeoRenderer) renderer;
        return geo.getGeoModel().getBakedModel(geo.getGeoModel().getModelResource((GeoAnimatable) animatable));
    }

    /**
     * Counts vertices over all draws currently recorded. The first test takes it once as a
     * baseline and subtracts, so only what one entity added is measured.
     */
    private static int drawnVertices() {
        return class_286.DRAWS.stream().mapToInt(draw -> draw.buffer().vertices().size()).sum();
    }

    private static List<PostProcessingManager.Run> runs(String pipeline) {
        return POST.runs.stream().filter(run -> run.pipeline().equals(Stellaria.id(pipeline))).toList();
    }

    /**
     * Counts matches rather than just detecting them, so a test can demand exactly one bite
     * overlay or exactly four chain textures.
     */
    private static long hudTextures(String path) {
        return CLIENT.field_1773.lastHud.textures.stream().filter(t -> t.texture().equals(Stellaria.id(path))).count();
    }

    @Test
    void everyModEntityAndBlockEntityRendersThroughItsRenderer() {
        class_3218 artha = enterArtha(0, 0);
        // A frame with nothing of the mod's spawned gives the vertex baseline that non-geo
        // renderers are judged against.
        Launcher.frame();
        int baseline = drawnVertices();
        List<String> undrawn = new ArrayList<>();
        List<String> misplaced = new ArrayList<>();
        // Each mod entity type is spawned alone at (0, 2001, 15), fifteen blocks ahead of the
        // player, then drawn and removed before the next, so a draw can be credited to one entity.
        for (class_2960 id : class_7923.field_41177.method_10235()) {
            if (!id.method_12836().equals(Stellaria.MOD_ID)) continue;
            class_1297 entity = class_7923.field_41177.method_10223(id).method_5883(artha);
            entity.method_5808(0, 2001, 15, 0, 0);
            // Old enough for the renderers that wait (body segments, tail, shield projectile, slash).
            entity.field_6012 = 200;
            artha.method_8649(entity);
            Launcher.tickClient(); // mirrored
            Launcher.tickClient(); // the copy's first client tick (the shatters lay out their cracks)
            // The renderer is checked on the client copy fetched by network id, not on the server
            // entity spawned above.
            class_1297 copy = CLIENT.field_1687.method_8469(entity.method_5628());
            Object renderer = EntityRendererRegistry.getRenderer(entity.method_5864());
            // Geo renderers are judged by the baked model's render count over the two frames;
            // others by vertices drawn beyond the baseline.
            int before = renderer instanceof GeoRenderer<?> ? model(renderer, copy).renderCount : 0;
            Launcher.frame();
            Launcher.frame(); // trails need two points
            int models = renderer instanceof GeoRenderer<?> ? model(renderer, copy).renderCount - before : 0;
            // The camera-relative drawings (trails, cracks, quads) land around their entity, not twice as far.
            double distance = copy.method_19538().method_1022(CLIENT.field_1773.method_19418().method_19326());
            // Only draws without a layer are checked, by the length of their first vertex. At
            // about 15 blocks away, a drawing offset a second time would sit near 30, far past the
            // 2-block tolerance.
            if (class_286.DRAWS.stream().filter(draw -> draw.layer() == null).map(draw -> draw.buffer().vertices().get(0))
                    .anyMatch(v -> Math.abs(Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z) - distance) > 2)) misplaced.add(id.toString());
            // Geo renderers draw their model; the amethyst shard draws a camera-facing quad instead.
            boolean drawsModel = renderer instanceof GeoRenderer<?> && !(copy instanceof AmethystProjectile);
            // A missing renderer also counts as undrawn. Names are collected rather than asserted
            // at once, so one run lists every entity that was not drawn.
            if (renderer == null || (drawsModel ? models : drawnVertices() - baseline) <= 0) undrawn.add(id.toString());
            // Removing the entity and ticking the client before the next type keeps it out of that
            // type's frames.
            artha.entities.stream().filter(e -> !(e instanceof class_1657)).forEach(class_1297::method_31472);
            Launcher.tickClient();
        }

        List<class_2338> placed = new ArrayList<>();
        for (class_2960 id : class_7923.field_41175.method_10235()) {
            class_2248 block = class_7923.field_41175.method_10223(id);
            // Only mod blocks that have a block entity are placed, three blocks apart along x at z
            // = 10: the first at (0, 2000, 10), the second at (3, 2000, 10).
            if (id.method_12836().equals(Stellaria.MOD_ID) && block instanceof class_2237) {
                class_2338 pos = new class_2338(placed.size() * 3, 2000, 10);
                artha.method_8501(pos, block.method_9564());
                placed.add(pos);
            }
        }
        Launcher.tickClient();
        // Block entities are read from the client world's map, since the renderer and its render
        // counter work on the client copy.
        Map<class_2338, class_2586> blockEntities = CLIENT.field_1687.blockEntities;
        List<Integer> before = placed.stream().map(pos -> model(class_5616.getRenderer(blockEntities.get(pos).method_11017()), blockEntities.get(pos)).renderCount).toList();
        Launcher.frame();
        for (int i = 0; i < placed.size(); i++) {
            class_2586 blockEntity = blockEntities.get(placed.get(i));
            if (model(class_5616.getRenderer(blockEntity.method_11017()), blockEntity).renderCount <= before.get(i)) undrawn.add(blockEntity.method_11017().toString());
            artha.blockStates.remove(placed.get(i));
            artha.blockEntities.remove(placed.get(i));
        }
        Launcher.tickClient();

        assertEquals(List.of(), undrawn);
        assertEquals(List.of(), misplaced);
        // The block loop must have placed exactly as many blocks as the mod has ids in
        // class_7923.field_41181; any extra or missing one on either side fails.
        assertEquals(class_7923.field_41181.method_10235().stream().filter(id -> id.method_12836().equals(Stellaria.MOD_ID)).count(), placed.size());
    }

    @Test
    void theShatterCracksAreDrawnWithBlendingOn() {
        class_3218 artha = enterArtha(0, 0);
        // Both shatter types stand at the same spot, fifteen blocks ahead at ground height.
        for (class_1299<?> type : List.of(ModEntities.SPAWN_SHATTER, ModEntities.ZREGOS_SHATTER)) {
            class_1297 shatter = type.method_5883(artha);
            shatter.method_5814(0, 2000, 15);
            artha.method_8649(shatter);
        }
        Launcher.tickClient();
        Launcher.tickClient(); // the copies lay out their cracks
        Launcher.frame();
        // Every crack, not only the first, adds to what lies under it.
        List<class_286.Draw> cracks = class_286.DRAWS.stream().filter(draw -> Stellaria.id("textures/normal_vfx/crack.png").equals(draw.texture())).toList();
        // With two shatters, more than two crack draws means at least one shatter drew more than
        // one crack, so the blend check covers cracks after the first.
        assertTrue(cracks.size() > 2);
        assertTrue(cracks.stream().allMatch(class_286.Draw::blend));
    }

    @Test
    void arthaSkyRunsItsPipelinesWithTheValuesOfTheSkyPackets() {
        // 32.5 blocks from the sphere centre: halfway through the 25..40 band, eased out-cubic to 0.875.
        class_3218 artha = enterArtha(200.5 + 32.5, 200.5);
        // One server tick sends the sky packet and one client tick applies it. POST.runs is then
        // cleared so only the next frame's pipelines are compared, in the order they ran.
        Launcher.tickServer();
        Launcher.tickClient();
        POST.runs.clear();
        Launcher.frame();
        assertEquals(List.of(Stellaria.id("skybox"), Stellaria.id("black_hole_menu")), POST.runs.stream().map(PostProcessingManager.Run::pipeline).toList());
        Map<String, Object> blackHole = runs("black_hole_menu").get(0).uniforms();
        assertEquals(0.875f, (float) blackHole.get("tranzProg"), 1e-4f);
        // The radius is 30 although the transition band runs from 25 to 40, and the position is
        // the sphere centre at height 2000.
        assertEquals(30f, blackHole.get("sphereRadius"));
        assertArrayEquals(new float[]{200.5f, 2000f, 200.5f}, (float[]) blackHole.get("spherePos"));

        // Near the centre the event starts at wave 1; the next tick's minions sky carries wave / 3.
        player().method_14251(artha, 200.5, 2000, 210.5, 0, 0);
        Launcher.tickServer();
        Launcher.tickServer();
        Launcher.tickClient();
        POST.runs.clear();
        Launcher.frame();
        // Only zregos_minions_skybox runs now: the skybox and black_hole_menu pipelines of the
        // outer band are absent from this frame's runs.
        assertEquals(List.of(Stellaria.id("zregos_minions_skybox")), POST.runs.stream().map(PostProcessingManager.Run::pipeline).toList());
        assertEquals(Map.of("amp", 0f, "color", 1 / 3f), POST.runs.get(0).uniforms());
    }

    @Test
    void theCloudShaderRunsWithTheCloudQualityOfTheConfigFile() throws IOException {
        Path config = FabricLoader.getInstance().getConfigDir().resolve(Stellaria.MOD_ID + ".json");
        // The current file is saved and written back in finally, then re-read into
        // StellariaConfigs, so a failed assertion cannot leave cloud quality 5 for later tests.
        String saved = Files.readString(config);
        try {
            Files.writeString(config, "{\"cloud_quality\": 5}");
            // init re-reads the rewritten file into StellariaConfigs before any rendering reads
            // cloud_quality.
            MidnightConfig.init(Stellaria.MOD_ID, StellariaConfigs.class);
            class_3218 artha = enterArtha(0, 0);
            Zregos zregos = new Zregos(ModEntities.ZREGOS, artha);
            // The test relies on this Zregos, 40 blocks ahead, for raymarching_test to run. The
            // JSON's integer 5 is expected as the float uniform 5f.
            zregos.method_5814(0, 2000, 40);
            artha.method_8649(zregos);
            Launcher.tickClient();
            POST.runs.clear();
            Launcher.frame();
            assertEquals(5f, runs("raymarching_test").get(0).uniforms().get("quality"));
        } finally {
            Files.writeString(config, saved);
            MidnightConfig.init(Stellaria.MOD_ID, StellariaConfigs.class);
        }
    }

    @Test
    void aPitchedZregosHeadTiltsUpOrDownWithoutRolling() {
        class_3218 artha = enterArtha(0, 0);
        Zregos zregos = new Zregos(ModEntities.ZREGOS, artha);
        zregos.method_5808(0, 2000, 40, 0, 30);
        artha.method_8649(zregos);
        Launcher.tickClient();
        Launcher.tickClient();
        Launcher.frame();
        // Like its body segments, the head turns by yaw and pitch only: its sideways axis stays level.
        Vector3f side = model(EntityRendererRegistry.getRenderer(ModEntities.ZREGOS), CLIENT.field_1687.method_8469(zregos.method_5628()))
                .lastPose.transformDirection(new Vector3f(1, 0, 0));
        // The model's +X axis carried through the last pose must keep y = 0 within 1e-4; any roll
        // about the facing direction would give it a vertical part.
        assertEquals(0, side.y, 1e-4);
    }

    @Test
    void eventPanelShowsWaveComingAndAliveFromTheHudPackets() {
        // Within 25 blocks of the centre: one server tick starts the event (HUD on) and sends wave 1's counts.
        class_3218 artha = enterArtha(200.5, 210.5);
        Launcher.tickServer();
        Launcher.tickClient();
        Launcher.frame();
        class_332 hud = CLIENT.field_1773.lastHud;
        // Each value is drawn before its label: wave 1, 15 coming and 0 alive.
        assertEquals(List.of("1", "Wave", "15", "Coming", "0", "Alive"), hud.texts.stream().map(class_332.Text::text).toList());
        assertEquals(1, hudTextures("textures/hud/stellaria_menu/event_data.png"));

        // Outside Artha the panel stays hidden while the event is on; cancelling hides it in Artha too.
        player().method_14251(Launcher.server.method_30002(), 0, 100, 0, 0, 0);
        // One client tick is enough for the client to stop drawing the panel in the overworld,
        // even though the event still runs in Artha.
        Launcher.tickClient();
        Launcher.frame();
        assertTrue(CLIENT.field_1773.lastHud.texts.isEmpty());
        player().method_14251(artha, 200.5, 2000, 210.5, 0, 0);
        // The cancel comes after the player is back in Artha, so the empty HUD shows that the
        // cancel, not the dimension, hides the panel.
        StellarEventHandler.cancelEvent(artha);
        Launcher.tickClient();
        Launcher.frame();
        assertTrue(CLIENT.field_1773.lastHud.texts.isEmpty());
    }

    @Test
    void chainsHitmarksAndTheBiteOverlayReachTheHud() {
        class_3218 artha = enterArtha(0, 0);
        // CHAINED for 200 ticks at amplifier 0; this is what puts chain textures on the player's
        // screen.
        player().method_6092(new class_1293(ModStatusEffects.CHAINED, 200, 0));
        ZregosBoulderNormal boulder = new ZregosBoulderNormal(ModEntities.ZREGOS_BOULDER_NORMAL, artha);
        // The first boulder stands 30 blocks straight ahead, so its hitmark must be centred on the
        // screen.
        boulder.method_5814(0, 2000, 30);
        artha.method_8649(boulder);
        // A second boulder whose mark, 3.5 above it, is one block ahead of the eyes and aside by half the
        // 70-degree view's half-width there: a quarter of the screen from its centre.
        class_243 eyes = player().method_33571();
        // For a 16:9 window, tan(35°) is about 0.700; times 1.778 that gives 1.245 blocks of
        // half-width one block ahead, halved to about 0.622 blocks aside.
        double aside = Math.tan(Math.toRadians(35)) * CLIENT.method_22683().method_4489() / CLIENT.method_22683().method_4506() / 2;
        ZregosBoulderNormal near = new ZregosBoulderNormal(ModEntities.ZREGOS_BOULDER_NORMAL, artha);
        near.method_5814(eyes.field_1352 + aside, eyes.field_1351 - 3.5, eyes.field_1350 + 1);
        artha.method_8649(near);
        // The bite packet goes straight to the player; the single client tick below receives it
        // together with the effect and both boulders.
        ServerPlayNetworking.send(player(), new AlertPlayerZregosBiteS2C(0));
        Launcher.tickClient();
        Launcher.frame();

        assertEquals(4, hudTextures("textures/normal_vfx/zregos_chain_screen.png"));
        List<class_332.Texture> marks = CLIENT.field_1773.lastHud.textures.stream().filter(t -> t.texture().equals(Stellaria.id("textures/hud/hud_effects/hitmark.png"))).toList();
        // marks.get(0) is the far boulder's mark and get(1) the near one's, following spawn order.
        // Its 40-pixel width puts the centre at x + 20, within a pixel of mid-screen.
        class_332.Texture mark = marks.get(0);
        assertEquals(40, mark.width());
        assertEquals(CLIENT.field_1773.lastHud.method_51421() / 2, mark.x() + 20, 1);
        class_332.Texture nearMark = marks.get(1);
        int width = CLIENT.field_1773.lastHud.method_51421();
        assertEquals(width / 4.0, Math.abs(nearMark.x() + nearMark.width() / 2 - width / 2), 1.5);
        assertEquals(1, hudTextures("textures/hud/hud_effects/bite_up.png"));
        assertEquals(1, hudTextures("textures/hud/hud_effects/bite_down.png"));
        // The bite's fading alpha stays with the bite: the chains drawn after it keep their own.
        assertTrue(CLIENT.field_1773.lastHud.textures.stream().filter(t -> t.texture().equals(Stellaria.id("textures/normal_vfx/zregos_chain_screen.png")))
                .allMatch(t -> t.shaderColor()[3] == 1));

        // Each effect ends: chains when the effect goes, the hitmark when its boulder goes, the bite after
        // its life of 40 (three times the frame's third of a tick: 40 frames).
        player().method_6016(ModStatusEffects.CHAINED);
        boulder.method_31472();
        near.method_31472();
        Launcher.tickClient();
        // The frame drawn earlier is frame 1, so this loop ends on frame 40, the bite's last, and
        // the frame after it is the 41st.
        for (int frame = 2; frame <= 40; frame++) Launcher.frame();
        assertEquals(0, hudTextures("textures/normal_vfx/zregos_chain_screen.png"));
        assertEquals(0, hudTextures("textures/hud/hud_effects/hitmark.png"));
        assertEquals(1, hudTextures("textures/hud/hud_effects/bite_up.png"));
        // The bite alone on the HUD leaves blending off behind it, for what is drawn next.
        assertFalse(RenderSystem.isBlendEnabled());
        Launcher.frame();
        assertEquals(0, hudTextures("textures/hud/hud_effects/bite_up.png"));
    }

    @Test
    void aChainedMobIsHeldStillAndPutsNoChainsOnThePlayersScreen() {
        // Artha is entered only to reset the player. The mob lives in the overworld, so it is
        // discarded at the end rather than left to the @AfterEach hook, which clears Artha alone.
        enterArtha(0, 0);
        class_3218 overworld = Launcher.server.method_30002();
        Crystalius mob = new Crystalius(ModEntities.CRYSTALIUS, overworld);
        mob.method_5814(40, 200, 40);
        overworld.method_8649(mob);
        mob.method_6092(new class_1293(ModStatusEffects.CHAINED, 200, 0));

        // Ten server ticks would let a mob that is not held move; keeping y at 200 within 1e-9
        // shows the effect held it.
        for (int tick = 0; tick < 10; tick++) Launcher.tickServer();
        Launcher.tickClient();
        Launcher.frame();

        assertEquals(200, mob.method_23318(), 1e-9);
        // The chain screen texture comes from the player's own CHAINED effect, so a chained mob
        // must add none.
        assertEquals(0, hudTextures("textures/normal_vfx/zregos_chain_screen.png"));
        mob.method_31472();
    }

    @Test
    void aProjectileTrailGrowsOnePointPerFrameFadingToItsTailUpTo200Points() {
        class_3218 artha = enterArtha(0, 0);
        SerpentsProjectile projectile = new SerpentsProjectile(ModProjectiles.SERPENTS_PROJECTILE, artha);
        projectile.method_5814(0, 2001, 15);
        artha.method_8649(projectile);
        Launcher.tickClient();
        for (int frame = 1; frame <= 4; frame++) Launcher.frame();
        List<class_287.Vertex> trail = trail();
        // Two triangles (6 vertices) between each pair of the 4 points, alpha 255 at the head.
        assertEquals(18, trail.size());
        assertEquals(255, trail.get(0).color >>> 24);
        // The last of the 18 vertices lies at the tail and must be fainter than the head; color
        // >>> 24 reads the top byte as alpha.
        assertTrue(trail.get(17).color >>> 24 < 255);

        // Frames 5 to 210 bring the total to 210, past the 200-point cap: 200 points make 199 gaps
        // of 6 vertices, 1194 in all.
        for (int frame = 5; frame <= 210; frame++) Launcher.frame();
        assertEquals(6 * 199, trail().size());
    }

    @Test
    void aTrailIsDroppedOnceItsProjectileHasLeftTheWorld() throws ReflectiveOperationException {
        class_3218 artha = enterArtha(0, 0);
        Object renderer = EntityRendererRegistry.getRenderer(ModProjectiles.SERPENTS_PROJECTILE);
        // entityPositions is private to the renderer, so reflection reaches the map of trails.
        // Clearing it drops entries left by earlier tests.
        Field field = renderer.getClass().getDeclaredField("entityPositions");
        field.setAccessible(true);
        Map<?, ?> trails = (Map<?, ?>) field.get(renderer);
        trails.clear();
        // Three shots, each gone before the next one flies: only the last one's trail is kept.
        for (int shot = 0; shot < 3; shot++) {
            SerpentsProjectile projectile = new SerpentsProjectile(ModProjectiles.SERPENTS_PROJECTILE, artha);
            projectile.method_5814(0, 2001, 15);
            artha.method_8649(projectile);
            Launcher.tickClient();
            Launcher.frame();
            // The last shot is discarded with no frame after it, so the single entry left can only
            // be its own.
            projectile.method_31472();
        }
        assertEquals(1, trails.size());
    }

    /**
     * Requires exactly one layer-less draw in the frame, the trail, and returns its vertices with
     * the head first.
     */
    private static List<class_287.Vertex> trail() {
        List<class_286.Draw> draws = class_286.DRAWS.stream().filter(draw -> draw.layer() == null).toList();
        assertEquals(1, draws.size());
        return draws.get(0).buffer().vertices();
    }

    @Test
    void theWeaponsDrawThroughTheirGeoItemRenderersAtFullBrightness() {
        enterArtha(0, 0);
        for (class_1792 weapon : List.of(ModItems.SERPENTS_BLADE, ModItems.COSMIC_BOW, ModItems.STAFF_OF_FURY, ModItems.CELESTIAL_SHIELD)) {
            class_1799 stack = new class_1799(weapon);
            // The item is the animatable here, so model(renderer, weapon) finds the baked model
            // through the item itself.
            Object renderer = GeoRenderProvider.of(stack).getGeoItemRenderer();
            assertNotNull(renderer, weapon.toString());
            BakedGeoModel model = model(renderer, weapon);
            int before = model.renderCount;
            renderOutsideTheGui(stack);
            assertEquals(before + 1, model.renderCount, weapon.toString());
            // renderOutsideTheGui passes light 0, so seeing 0xF000F0 shows the renderer replaces
            // the light it was given.
            assertEquals(0xF000F0, model.lastPackedLight, weapon.toString());
        }

        // The shield runs its block shader only while the player is using it.
        class_1799 shield = new class_1799(ModItems.CELESTIAL_SHIELD);
        POST.runs.clear();
        renderOutsideTheGui(shield);
        assertTrue(runs("celestial_shield_block").isEmpty());
        // The shield goes in the main hand and use starts before the second render. Use stops only
        // after it, so exactly one run is recorded.
        CLIENT.field_1724.method_6122(class_1268.field_5808, shield);
        CLIENT.field_1724.method_6019(class_1268.field_5808);
        renderOutsideTheGui(shield);
        CLIENT.field_1724.method_6021();
        assertEquals(1, runs("celestial_shield_block").size());
    }

    private static void renderOutsideTheGui(class_1799 stack) {
        // Light 0 here is what the full-brightness assertion compares against.
        CLIENT.method_1480().method_23178(stack, class_811.field_4315, 0, class_4608.field_21444, new class_4587(), new class_4597.class_4598(), CLIENT.field_1687, 0);
    }

    @Test
    void theTwoParticleFactoriesMakeParticlesThatTickAndExpire() {
        class_3218 artha = enterArtha(0, 0);
        List<class_703> particles = ParticleFactoryRegistry.getInstance().particles;
        // Force true, count 1, and all spreads and speed 0 give one particle each at (0, 2002,
        // 10). They are spawned in this order, so index 0 is the burst and index 1 the laser.
        artha.method_14166(player(), ModParticles.ZREGOS_STAR_BURST_NORMAL, true, 0, 2002, 10, 1, 0, 0, 0, 0);
        artha.method_14166(player(), ModParticles.ZREGOS_STAR_LASER, true, 0, 2002, 10, 1, 0, 0, 0, 0);
        Launcher.tickClient();
        class_703 burst = particles.get(0);
        class_703 laser = particles.get(1);
        // Sizes at partial tick 1 are taken after the first client tick and compared after ten
        // more.
        float burstSize = ((class_708) burst).method_18132(1);
        float laserSize = ((class_708) laser).method_18132(1);
        for (int tick = 0; tick < 10; tick++) Launcher.tickClient();
        // The burst shrinks from full size, the laser star grows towards 4.
        assertTrue(((class_708) burst).method_18132(1) < burstSize);
        assertTrue(((class_708) laser).method_18132(1) > laserSize);
        Launcher.frame();
        // 8 vertices on the particle atlas: two quads of four, one per particle, in one draw.
        assertTrue(class_286.DRAWS.stream().anyMatch(draw -> draw.layer() != null && draw.layer().texture.method_12832().equals("textures/atlas/particles.png") && draw.buffer().vertices().size() == 8));

        // Counting client ticks, 1 + 10 + 15 = 26 is past the laser's life but within the burst's;
        // 60 more, 86 in all, outlive the burst too.
        for (int tick = 0; tick < 15; tick++) Launcher.tickClient();
        assertFalse(particles.contains(laser));
        assertTrue(particles.contains(burst));
        for (int tick = 0; tick < 60; tick++) Launcher.tickClient();
        assertFalse(particles.contains(burst));
    }

    @Test
    void aDeadMinionsClientCopyCreatesTheQuasarDeathEmitterAttachedToItself() {
        class_3218 artha = enterArtha(0, 0);
        List<ParticleEmitter> emitters = VeilRenderSystem.renderer().getParticleManager().emitters;
        Crystalius crystalius = new Crystalius(ModEntities.CRYSTALIUS, artha);
        crystalius.method_5814(0, 2000, 20);
        artha.method_8649(crystalius);
        Launcher.tickClient();
        Launcher.tickClient();
        // Before death no emitter is attached to the living client copy, so the one found later
        // comes from the death.
        assertTrue(emitters.stream().noneMatch(e -> e.attachedEntity == CLIENT.field_1687.method_8469(crystalius.method_5628())));

        crystalius.method_5768();
        Launcher.tickClient(); // the copy takes the health of 0
        Launcher.tickClient(); // and ticks dead
        // The death emitter is the newest in the list, and assertSame checks that it is attached
        // to the very same client copy, not an equal one.
        ParticleEmitter death = emitters.get(emitters.size() - 1);
        assertEquals(Stellaria.id("zregos_minions_death_effect"), death.id);
        assertSame(CLIENT.field_1687.method_8469(crystalius.method_5628()), death.attachedEntity);
    }
}
