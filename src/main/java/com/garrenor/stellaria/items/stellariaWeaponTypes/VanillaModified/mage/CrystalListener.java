/*
 * On the server, when the player holds an amethyst shard off cooldown, uses one shard, starts a
 * 10-tick cooldown and fires four amethyst projectiles from one point, spread around the look
 * direction.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.VanillaModified.mage;

import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.projectiles.player.mage.AmethystProjectile;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class CrystalListener {
    public static void listen(class_1657 player, class_1937 level, class_1268 hand) {

        // Amethyst shard in hand: fires four amethyst projectiles spread sideways and up/down
        if(player.method_5998(hand).method_31574(class_1802.field_27063) && !level.field_9236 && !player.method_7357().method_7904(class_1802.field_27063)) {
            player.method_5998(hand).method_57008(1, player);
            player.method_7357().method_7906(class_1802.field_27063, 10);
            // i and j each take -1 and 1, giving four projectiles for the one shard used.
            for(int i = -1; i <= 1; i+=2) {
                for(int j = -1; j <= 1; j+=2) {
                    AmethystProjectile amethystProjectile = new AmethystProjectile(ModProjectiles.AMETHYST_PROJECTILE, level);
                    amethystProjectile.method_7432(player);
                    float speed = 4f;
                    double spread = Math.toRadians(20.0);
                    class_243 vel = player.method_5828(1f).method_1021(speed);
                    // Rotates the horizontal part of the velocity by 20 degrees either way;
                    // looking along +z at speed 4, i = 1 gives x ≈ -1.37, z ≈ 3.76.
                    double x = vel.field_1352 * Math.cos(spread*i) - vel.field_1350 * Math.sin(spread*i);
                    double z = vel.field_1352 * Math.sin(spread*i) + vel.field_1350 * Math.cos(spread*i);
                    // j adds 1 to or subtracts 1 from the vertical speed, so the upper and lower
                    // pairs differ in total speed.
                    amethystProjectile.method_18800(x, j + vel.field_1351, z);
                    amethystProjectile.method_33574(player.method_19538().method_1019(vel));
                    level.method_8649(amethystProjectile);
                }
            }

        }
    }
}
