/*
 * Smoke tests that run against a live server started through Launcher. They check that the four
 * weapon ids resolve in the registry under the mod namespace, and that the Artha level is
 * reachable through its key and reports that same key. They also check that using a Draconic
 * Crystal block in the overworld takes the player into Artha at (0, 2000, 0).
 */
package com.garrenor.stellaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garrenor.stellaria.blocks.ModBlocks;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theFourWeaponsAreRegisteredUnderTheModNamespace() {
        for (String weapon : new String[]{"serpents_blade", "cosmic_bow", "staff_of_fury", "celestial_shield"}) {
            // The weapon name is the assertion message, so a failure names the id that did not
            // resolve.
            assertNotNull(class_7923.field_41178.method_10223(Stellaria.id(weapon)), weapon);
        }
    }

    @Test
    void arthaResolvesFromItsKey() {
        class_3218 artha = Launcher.server.method_3847(ModDimensions.ARTHA_LEVEL_KEY);
        assertNotNull(artha);
        assertSame(ModDimensions.ARTHA_LEVEL_KEY, artha.method_27983());
    }

    @Test
    void theDraconicCrystalSendsThePlayerToArtha() {
        class_3222 player = Launcher.server.getPlayers().get(0);
        class_3218 overworld = Launcher.server.method_30002();
        player.method_14251(overworld, 5, 70, 5, 0, 0);
        class_2338 pos = new class_2338(5, 64, 5);
        // The crystal sits at y 64 below a player placed at y 70, and the hit vector aims at the
        // centre of the block's top half.
        overworld.method_8501(pos, ModBlocks.DRACONIC_CRYSTAL_BLOCK.method_9564());

        overworld.method_8320(pos).method_55781(overworld, player, new class_3965(new class_243(5.5, 64.5, 5.5), pos));

        assertSame(ModDimensions.ARTHA_LEVEL_KEY, player.method_37908().method_27983());
        // The arrival point does not follow the crystal's x and z of 5: the test expects exactly
        // (0, 2000, 0).
        assertEquals(new class_243(0, 2000, 0), player.method_19538());
    }
}
