/*
 * Runs the mod's registrations and weapons against a game server driven through Launcher, with the
 * server's first player reused by every test. Each weapon test calls ready() first to reset that
 * player, clear other entities and place it at (X, Y, Z). It then spawns Crystalius targets with
 * crystalius(), fires with use() and advances time with Launcher.tickServer(). Damage is read back
 * as 25 minus each target's remaining health. Projectiles are counted with all(), which skips
 * removed entities.
 */
package com.garrenor.stellaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrenor.stellaria.blocks.ModBlocks;
import com.garrenor.stellaria.component.ModDataComponentTypes;
import com.garrenor.stellaria.effects.ModStatusEffects;
import com.garrenor.stellaria.entity.ModEntities;
import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;
import com.garrenor.stellaria.entity.projectiles.player.explosive.EndCrystalProjectile;
import com.garrenor.stellaria.entity.projectiles.player.mage.AmethystProjectile;
import com.garrenor.stellaria.entity.projectiles.player.mage.FuryProjectile;
import com.garrenor.stellaria.entity.projectiles.player.ranged.CosmicArrow;
import com.garrenor.stellaria.items.ModGroupItems;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.stellarEvent.StellarEventHandler;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoItem;

class WeaponsTest {

    /**
     * Everything is placed relative to this spot, the .5 putting it mid-block: crystalius(artha,
     * 5, 0, 6) stands at (1005.5, 2000, 1006.5).
     */
    private static final double X = 1000.5, Y = 2000, Z = 1000.5;

    @Test
    void everythingTheModRegistersIsInItsRegistryUnderStellaria() {
        // assertIds compares sets, so the order of words is free, but any id the mod adds under
        // its namespace, or fails to register, makes the check fail.
        assertIds(class_7923.field_41172, "zregos_laser zregos_laser_beam zregos_shatter zregos_boulders_break zregos_boulders_summon cosmic_arrow_shot");
        assertIds(class_7923.field_41175, "draconic_crystal_block zregos_mace_block");
        assertIds(class_7923.field_41181, "draconic_crystal_block zregos_mace_block");
        assertIds(class_7923.field_41178, "serpents_blade cosmic_bow staff_of_fury celestial_shield draconic_crystal_block zregos_mace_block");
        assertIds(class_7923.field_41177, "zregos zregos_body zregos_tail crystalius cosmic_spider zregos_servant zregos_shatter"
                + " spawn_shatter zregos_boulders_normal zregos_boulders zregos_mace zregos_projectile zregos_projectile_laser zregos_ghost"
                + " zregos_boulders_chains slash_attack_melee serpents_projectile cosmic_arrow cosmic_bolt fury_projectile"
                + " cosmic_shield_projectile end_crystal_projectile amethyst_projectile mace_projectile zregos_servant_projectile");
        assertIds(class_7923.field_41180, "zregos_star_burst_normal zregos_star_laser");
        assertIds(class_7923.field_41174, "chained");
        assertIds(class_7923.field_44687, "affix_group");
        assertIds(class_7923.field_49658, "shield_charges fury_staff_charges");

        // Checks the registered objects are the mod's own instances and not only their ids: the
        // item under zregos_mace_block must wrap the very block held in ModBlocks.
        assertSame(ModBlocks.ZREGOS_MACE_BLOCK, ((class_1747) class_7923.field_41178.method_10223(Stellaria.id("zregos_mace_block"))).method_7711());
        assertSame(ModStatusEffects.CHAINED.comp_349(), class_7923.field_41174.method_10223(Stellaria.id("chained")));
        assertSame(ModDataComponentTypes.FURY_STAFF_CHARGES, class_7923.field_49658.method_10223(Stellaria.id("fury_staff_charges")));
        // Items are compared, not stacks, and the list order must match the group's entries
        // exactly.
        assertEquals(List.of(ModItems.SERPENTS_BLADE, ModItems.COSMIC_BOW, ModItems.STAFF_OF_FURY, ModItems.CELESTIAL_SHIELD,
                        ModBlocks.DRACONIC_CRYSTAL_BLOCK.method_8389(), ModBlocks.ZREGOS_MACE_BLOCK.method_8389()),
                ModGroupItems.STELLARIA_GROUP.method_45414().stream().map(class_1799::method_7909).toList());
        // A fresh Crystalius reads 25 for both values, and the damage tests below measure against
        // that 25.
        Crystalius crystalius = ModEntities.CRYSTALIUS.method_5883(artha());
        assertEquals(25, crystalius.method_6063());
        assertEquals(25, crystalius.method_6032());
    }

    @Test
    void anEndCrystalUsedInArthaBlastsTheLivingAroundWhereItsProjectileHits() {
        class_3218 artha = artha();
        class_3222 player = ready(artha, 0, new class_1799(class_1802.field_8301, 2));
        List<class_1282> blasts = new ArrayList<>();
        // Records every source passed to this target before the normal handling, so the test can
        // count the hits and see who dealt them.
        Crystalius onPath = new Crystalius(ModEntities.CRYSTALIUS, artha) {
            @Override
            public boolean method_5643(class_1282 source, float amount) {
                blasts.add(source);
                return super.method_5643(source, amount);
            }
        };
        // Six blocks straight ahead of the player (facing +z, pitch 0), so the projectile strikes
        // it. The target beside is 5 blocks to the side, and far is 12 blocks to the side, outside
        // the blast.
        onPath.method_5814(X, Y, Z + 6);
        artha.method_8649(onPath);
        Crystalius beside = crystalius(artha, 5, 0, 6);
        Crystalius far = crystalius(artha, 12, 0, 6);

        use(player, artha);
        // One of the two crystals is spent by the use.
        assertEquals(1, player.method_6047().method_7947());
        List<EndCrystalProjectile> shots = all(artha, EndCrystalProjectile.class);
        assertEquals(1, shots.size());
        assertSame(player, shots.get(0).method_24921());
        // The assertions below expect one tick to carry the projectile 6 blocks to the target and
        // explode it.
        Launcher.tickServer();

        // 0.4 / 25 = 0.016, so 20 * 0.984 = 19.68 is taken and 5.32 health is left.
        float hurt = 25 - 20 * (1 - 0.4f / 25); // 20 explosion damage less what Crystalius's 2 armor takes
        assertEquals(hurt, onPath.method_6032(), 1e-4);
        assertEquals(hurt, beside.method_6032(), 1e-4);
        assertEquals(25, far.method_6032());
        assertEquals(player.method_6063(), player.method_6032(), "the owner is spared");
        // A single call shows the direct hit adds no second damage on top of the blast.
        assertEquals(1, blasts.size());
        assertSame(shots.get(0), blasts.get(0).method_5526());
        assertSame(player, blasts.get(0).method_5529(), "the blast is the shooter's");
        assertTrue(shots.get(0).method_31481());
        // After one tick the value read is 19/20, which fits a 20-tick cooldown that has run down
        // by one tick.
        assertEquals(19 / 20f, player.method_7357().method_7905(class_1802.field_8301, 0), 1e-6);
    }

    @Test
    void anAmethystShardUsedInArthaFiresFourShardsThatHomeOnALivingTarget() {
        class_3218 artha = artha();
        class_3222 player = ready(artha, 0, new class_1799(class_1802.field_27063, 2));
        // Ten blocks to the side and only 4 ahead, so off the line of fire; a shard can only reach
        // it by homing.
        Crystalius aside = crystalius(artha, -10, 0, 4);

        use(player, artha);
        assertEquals(1, player.method_6047().method_7947());
        List<AmethystProjectile> shards = all(artha, AmethystProjectile.class);
        assertEquals(4, shards.size());
        shards.forEach(shard -> assertSame(player, shard.method_24921()));
        Launcher.tickServer();
        // 9/10 after one tick fits a 10-tick cooldown.
        assertEquals(9 / 10f, player.method_7357().method_7905(class_1802.field_27063, 0), 1e-6);
        // Nine more ticks, ten in all, by which point every shard must be gone.
        for (int i = 0; i < 9; i++) {
            Launcher.tickServer();
        }

        assertTrue(shards.stream().allMatch(AmethystProjectile::method_31481));
        float perHit = 3 * (1 - 0.5f / 25); // ceil(speed 4.5 * damage 0.5) less what 2 armor takes
        // Hits are recovered from the health lost. With 2.94 per hit, 19.12 left gives (25 -
        // 19.12) / 2.94 = 2. Any whole count from 1 to 4 passes, since any of the four shards may
        // miss.
        float hits = (25 - aside.method_6032()) / perHit;
        assertTrue(hits >= 1 && hits <= 4 && Math.abs(hits - Math.round(hits)) < 1e-4, "hits: " + hits);
    }

    @Test
    void vanillaItemsAreNoSpellsOutsideArthaNorWhileCoolingDown() {
        class_3218 overworld = Launcher.server.method_30002();
        class_1799 crystal = new class_1799(class_1802.field_8301, 2);
        class_1799 shard = new class_1799(class_1802.field_27063, 2);
        class_3222 player = ready(overworld, 0, crystal);
        // Two uses in the overworld, the crystal first and then the shard after swapping it into
        // the main hand. Neither may spend an item, start a cooldown or spawn a projectile.
        use(player, overworld);
        player.method_6122(class_1268.field_5808, shard);
        use(player, overworld);
        assertEquals(2, crystal.method_7947());
        assertEquals(2, shard.method_7947());
        assertFalse(player.method_7357().method_7904(class_1802.field_8301));
        assertFalse(player.method_7357().method_7904(class_1802.field_27063));
        assertTrue(all(overworld, EndCrystalProjectile.class).isEmpty());
        assertTrue(all(overworld, AmethystProjectile.class).isEmpty());

        // in Artha the last crystal of a stack still starts the cooldown, which holds back the next stack
        class_3218 artha = artha();
        // The main hand gets a stack of one crystal and slot 1 the stack of two. The first use
        // spends the last crystal. After selecting slot 1, the second use is held back by the
        // cooldown, so the two stay and only one projectile exists.
        player.method_14251(artha, X, Y, Z, 0, 0);
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8301, 1));
        player.method_31548().method_5447(1, crystal);
        use(player, artha);
        player.method_31548().field_7545 = 1;
        use(player, artha);
        assertEquals(2, crystal.method_7947());
        assertEquals(1, all(artha, EndCrystalProjectile.class).size());
    }

    @Test
    void theCosmicBowShootsAnArrowThatHurtsTheLivingNearItsPathWithMagic() {
        class_3218 artha = artha();
        class_3222 player = ready(artha, 0, new class_1799(ModItems.COSMIC_BOW));
        // nearPath stands 3 blocks off the line of flight, 11 ahead; far is 8 blocks off, out of
        // reach.
        Crystalius nearPath = crystalius(artha, 3, 0, 11);
        Crystalius far = crystalius(artha, 8, 0, 11);

        use(player, artha);
        assertTrue(player.method_7357().method_7904(ModItems.COSMIC_BOW));
        // The bow's animation controller for this stack must have been triggered with the shoot
        // animation.
        assertTrue(triggered(ModItems.COSMIC_BOW, player.method_6047()).contains("cosmic_bow.shoot"));
        List<CosmicArrow> arrows = all(artha, CosmicArrow.class);
        assertEquals(1, arrows.size());
        assertSame(player, arrows.get(0).method_24921());
        // Three ticks let the arrow travel past the 11-block mark.
        for (int i = 0; i < 3; i++) {
            Launcher.tickServer();
        }

        // 25 magic damage goes through armor: with Crystalius's 2 armor counted 0.4 health would be left
        assertEquals(0, nearPath.method_6032());
        assertEquals(25, far.method_6032());
        assertEquals(player.method_6063(), player.method_6032());
    }

    @Test
    void aCosmicArrowHurtsNoMoreThanTenOfTheLivingThatCrowdItsPath() {
        class_3218 artha = artha();
        class_3222 player = ready(artha, 0, new class_1799(ModItems.COSMIC_BOW));
        // Ticks until the bow is off cooldown, or the use below would fire nothing.
        while (player.method_7357().method_7904(ModItems.COSMIC_BOW)) {
            Launcher.tickServer();
        }
        List<Crystalius> crowd = new ArrayList<>();
        // Twelve targets on one spot, two more than the ten that may be hurt.
        for (int i = 0; i < 12; i++) {
            crowd.add(crystalius(artha, 3, 0, 11));
        }

        use(player, artha);
        for (int i = 0; i < 3; i++) {
            Launcher.tickServer();
        }
        assertEquals(10, crowd.stream().filter(c -> c.method_6032() < 25).count());
    }

    @Test
    void theStaffOfFuryFiresOneBoltPerChargeEachTickThatHurtsTheLivingItPasses() {
        class_3218 artha = artha();
        class_1799 staff = new class_1799(ModItems.STAFF_OF_FURY);
        class_3222 player = ready(artha, 90, staff); // looking straight down at the target
        // Eighteen blocks straight below the player, on the downward line of sight.
        Crystalius below = crystalius(artha, 0, -18, 0);

        use(player, artha);
        // Reads 0 when the staff has no charge component.
        int charges = staff.method_57825(ModDataComponentTypes.FURY_STAFF_CHARGES, 0);
        assertTrue(charges >= 3 && charges <= 5, "charges: " + charges);
        assertTrue(player.method_7357().method_7904(ModItems.STAFF_OF_FURY));
        assertTrue(triggered(ModItems.STAFF_OF_FURY, staff).contains("staff_of_fury.attack"));
        // Each tick spends one charge and adds one live bolt. With 4 charges, left goes 3, 2, 1, 0
        // while the bolt count goes 1, 2, 3, 4.
        for (int left = charges - 1; left >= 0; left--) {
            Launcher.tickServer();
            assertEquals(left, staff.method_57825(ModDataComponentTypes.FURY_STAFF_CHARGES, 0));
            assertEquals(charges - left, all(artha, FuryProjectile.class).size());
        }
        // Extra ticks let the last bolts cover the 18 blocks to the target.
        for (int i = 0; i < 3; i++) {
            Launcher.tickServer();
        }

        // With 4 charges 20 is taken, leaving 5.
        assertEquals(25 - 5 * charges, below.method_6032(), 1e-4); // 5 magic damage per bolt
        assertEquals(player.method_6063(), player.method_6032());
    }

    @Test
    void outsideArthaTheStaffSetsItsChargesAndFiresFromTwoBlocksAhead() {
        class_3218 overworld = Launcher.server.method_30002();
        class_1799 staff = new class_1799(ModItems.STAFF_OF_FURY);
        // Preset to 5 so the check below can tell setting from adding: an added 3 to 5 would give
        // at least 8.
        staff.method_57379(ModDataComponentTypes.FURY_STAFF_CHARGES, 5);
        class_3222 player = ready(overworld, 0, staff);

        player.field_13974.method_14230(player, overworld, staff, class_1268.field_5808);
        int charges = staff.method_57825(ModDataComponentTypes.FURY_STAFF_CHARGES, 0);
        assertTrue(charges >= 3 && charges <= 5, "charges are set, not added: " + charges);
        Launcher.tickServer();

        List<FuryProjectile> bolts = all(overworld, FuryProjectile.class);
        assertEquals(1, bolts.size());
        // The expected start point: two blocks along the player's look from the point method_33571
        // gives.
        class_243 aim = player.method_33571().method_1019(player.method_5828(1).method_1021(2));
        // the random offset shrinks to at most 0.05 * |(x, y, z)| <= 0.05 * 1.5 (in Artha: up to 7.5)
        assertTrue(bolts.get(0).method_19538().method_1022(aim) <= 0.075 + 1e-6);
        // Undoes this test's state: the bolt is removed, the charged staff leaves the inventory,
        // and the player goes back to Artha at the usual spot.
        bolts.get(0).method_31472();
        player.method_31548().method_7397(new class_2499());
        player.method_14251(artha(), X, Y, Z, 0, 0);
    }

    private static void assertIds(class_2378<?> registry, String paths) {
        // Keeps only ids in the mod's namespace and compares their paths, so other mods' entries
        // never affect the result.
        Set<String> ours = registry.method_10235().stream().filter(id -> id.method_12836().equals(Stellaria.MOD_ID))
                .map(class_2960::method_12832).collect(Collectors.toSet());
        assertEquals(Set.of(paths.split(" ")), ours);
    }

    private static class_3218 artha() {
        return Launcher.server.method_3847(ModDimensions.ARTHA_LEVEL_KEY);
    }

    /** The one player alone in the world at (X, Y, Z) facing +z, full health, no cooldowns, holding only that stack. */
    private static class_3222 ready(class_3218 world, float pitch, class_1799 held) {
        // A running stellar event is cancelled first, through the Artha world, so no test starts
        // with one active.
        if (StellarEventHandler.getStellarEventInstance() != null) {
            StellarEventHandler.cancelEvent(artha());
        }
        // The server's first player is the one every test uses.
        class_3222 player = Launcher.server.getPlayers().get(0);
        // Loads an empty list into the inventory and selects slot 0, so the only item held is the
        // stack given below.
        player.method_31548().method_7397(new class_2499());
        player.method_31548().field_7545 = 0;
        // Parks the player in Artha for 21 ticks. That outlasts the crystal's 20-tick and the
        // shard's 10-tick cooldowns seen in the tests.
        player.method_14251(artha(), X, Y, Z, 0, 0);
        for (int i = 0; i < 21; i++) {
            Launcher.tickServer();
        }
        for (class_3218 w : List.of(artha(), world)) {
            // Collects to a list before discarding, so entities are not removed from the
            // collection while it is being streamed. Players are kept.
            w.entities.stream().filter(e -> !(e instanceof class_1657)).toList().forEach(e -> e.method_31472());
        }
        // Yaw 0 faces +z; pitch 90 looks straight down, as the staff test uses.
        player.method_14251(world, X, Y, Z, 0, pitch);
        player.method_18799(class_243.field_1353);
        player.method_6033(player.method_6063());
        player.method_6122(class_1268.field_5808, held);
        return player;
    }

    private static Crystalius crystalius(class_3218 world, double dx, double dy, double dz) {
        Crystalius crystalius = ModEntities.CRYSTALIUS.method_5883(world);
        crystalius.method_5814(X + dx, Y + dy, Z + dz);
        world.method_8649(crystalius);
        return crystalius;
    }

    private static void use(class_3222 player, class_3218 world) {
        player.field_13974.method_14230(player, world, player.method_6047(), class_1268.field_5808);
    }

    private static <T> List<T> all(class_3218 world, Class<T> type) {
        // Removed entities are left out, so an exploded or expired projectile no longer counts.
        return world.entities.stream().filter(e -> type.isInstance(e) && !e.method_31481()).map(type::cast).toList();
    }

    private static List<String> triggered(class_1792 item, class_1799 stack) {
        // Reads the list of triggered animations from the controller named "controller" of the
        // animation manager tied to this stack's id.
        return ((GeoItem) item).getAnimatableInstanceCache().getManagerForId(GeoItem.getId(stack))
                .getAnimationControllers().get("controller").triggered;
    }
}
