/*
 * On the server, when the player holds an end crystal off cooldown, uses one crystal, starts a
 * 20-tick cooldown and launches an end crystal projectile along the player's look direction.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.VanillaModified.explosive;

import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.projectiles.player.explosive.EndCrystalProjectile;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class EndCrystalListener {
    public static void listen(class_1657 player, class_1937 level, class_1268 hand) {

        // End crystal in hand: fires an end crystal projectile where the player looks
        if(player.method_5998(hand).method_31574(class_1802.field_8301) && !level.field_9236 && !player.method_7357().method_7904(class_1802.field_8301)) {
            player.method_5998(hand).method_57008(1, player);
            player.method_7357().method_7906(class_1802.field_8301, 20);
            EndCrystalProjectile endCrystalProjectile = new EndCrystalProjectile(ModProjectiles.END_CRYSTAL_PROJECTILE, level);
            // Sets the player as owner before the entity enters the world.
            endCrystalProjectile.method_7432(player);
            float speed = 4f;
            // Look vector times 4, so looking along +x gives a velocity of (4, 0, 0) per tick.
            class_243 vel = player.method_5828(1f).method_1021(speed);
            endCrystalProjectile.method_18799(vel);
            // Starts one velocity step, 4 blocks, ahead of the player's feet position.
            endCrystalProjectile.method_33574(player.method_19538().method_1019(vel));
            level.method_8649(endCrystalProjectile);
        }
    }
}
