/*
 * Registers the mod's network payload types for both directions and the server-side handlers for
 * four client requests: gliding input, firing the charged shield, laser hit reports, slash attacks
 * and the finale's return home. Each handler defers its work through context.server().execute and
 * acts on the sending player only. The laser handler ties into ModMessagesServer: its
 * RenderZregosLaserS2C replies carry an amp of 1 or -1, which the client handler uses to raise or
 * lower the boss's laser screen effect. The four payload IDs handled here, and every payload type
 * that ModMessagesServer listens for, must be registered before they can be sent or received.
 */
package com.garrenor.stellaria.packet.networking;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.blocks.ModBlocks;
import com.garrenor.stellaria.component.ModDataComponentTypes;
import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;
import com.garrenor.stellaria.entity.projectiles.player.explosive.CosmicShieldProjectile;
import com.garrenor.stellaria.entity.projectiles.player.melee.MeleeSlash;
import com.garrenor.stellaria.entity.projectiles.player.melee.SerpentsProjectile;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.items.stellariaWeaponTypes.StellarSwordWeapon;
import com.garrenor.stellaria.logic.StellariaConstants;
import com.garrenor.stellaria.logic.movement.ArthaGlide;
import com.garrenor.stellaria.packet.AlertPlayerZregosBiteS2C;
import com.garrenor.stellaria.packet.ArthaMovementC2S;
import com.garrenor.stellaria.packet.BeginEndAnimS2C;
import com.garrenor.stellaria.packet.BlackHoleShaderS2C;
import com.garrenor.stellaria.packet.IdleSkyboxS2C;
import com.garrenor.stellaria.packet.PlayZregosLaserSoundC2S;
import com.garrenor.stellaria.packet.RenderZregosLaserS2C;
import com.garrenor.stellaria.packet.ResetShieldChargesC2S;
import com.garrenor.stellaria.packet.SendHomeC2S;
import com.garrenor.stellaria.packet.ShakeLaserS2C;
import com.garrenor.stellaria.packet.SlashAttackC2S;
import com.garrenor.stellaria.packet.StellarEventHudSwitchS2C;
import com.garrenor.stellaria.packet.ZServPartS2C;
import com.garrenor.stellaria.packet.ZregosLaserDamageC2S;
import com.garrenor.stellaria.packet.ZregosMinionsSkyboxS2C;
import com.garrenor.stellaria.stellarEvent.StellarEventHandler;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5321;

import org.joml.Vector3f;

public class ModMessagesClient {

    //C2S
    public static final class_2960 ARTHA_MOVEMENT = Stellaria.id("artha_movement_packet");

    public static final class_2960 ALERT_ZREGOS_BITE = Stellaria.id("alert_z_b");

    public static final class_2960 ZREGOS_LASER = Stellaria.id("zregos_laser_mmi");
    public static final class_2960 ZREGOS_LASER_DAMAGE = Stellaria.id("zregos_laser_damage");

    public static final class_2960 SLASH_ATTACK = Stellaria.id("slash_attack_packet");

    public static final class_2960 PLAY_ZREGOS_LASER_SOUND = Stellaria.id("play_zregos_laser_sound");

    public static final class_2960 RESET_SHIELD_CHARGES = Stellaria.id("reset_shield_charges");

    public static final class_2960 SHAKE_LASER = Stellaria.id("shake_laser");

    public static final class_2960 ZSERV_PARTICLES = Stellaria.id("zserv_part");

    public static final class_2960 ZREGOS_MINIONS_SKYBOX = Stellaria.id("zregos_minions_skybox");
    public static final class_2960 IDLE_SKYBOX = Stellaria.id("idle_skybox");

    public static final class_2960 BLACK_HOLE_SHADER = Stellaria.id("black_hole_shader");

    public static final class_2960 STELLAR_EVENT_HUD_SWITCH = Stellaria.id("stellar_event_hud_switch");
    public static final class_2960 BEGIN_END_ANIM = Stellaria.id("begin_end_anim");

    public static final class_2960 SEND_HOME = Stellaria.id("send_home");




    /**
     * Registers all fifteen payload types first and then the C2S receivers, so no receiver is
     * bound to an ID whose codec is still unknown.
     */
    public static void registerC2SPacket(){

        PayloadTypeRegistry.playC2S().register(ArthaMovementC2S.ID, ArthaMovementC2S.CODEC);
        // The S2C types are registered here as well, and they cover every payload that
        // ModMessagesServer.registerS2CPacket handles.
        PayloadTypeRegistry.playS2C().register(AlertPlayerZregosBiteS2C.ID, AlertPlayerZregosBiteS2C.CODEC);
        PayloadTypeRegistry.playS2C().register(RenderZregosLaserS2C.ID, RenderZregosLaserS2C.CODEC);
        PayloadTypeRegistry.playC2S().register(ZregosLaserDamageC2S.ID,ZregosLaserDamageC2S.CODEC);
        PayloadTypeRegistry.playC2S().register(SlashAttackC2S.ID, SlashAttackC2S.CODEC);
        PayloadTypeRegistry.playS2C().register(PlayZregosLaserSoundC2S.ID, PlayZregosLaserSoundC2S.CODEC);
        PayloadTypeRegistry.playC2S().register(ResetShieldChargesC2S.ID, ResetShieldChargesC2S.CODEC);
        PayloadTypeRegistry.playS2C().register(ShakeLaserS2C.ID, ShakeLaserS2C.CODEC);
        PayloadTypeRegistry.playS2C().register(ZServPartS2C.ID, ZServPartS2C.CODEC);
        PayloadTypeRegistry.playS2C().register(ZregosMinionsSkyboxS2C.ID, ZregosMinionsSkyboxS2C.CODEC);
        PayloadTypeRegistry.playS2C().register(IdleSkyboxS2C.ID, IdleSkyboxS2C.CODEC);
        PayloadTypeRegistry.playS2C().register(BlackHoleShaderS2C.ID, BlackHoleShaderS2C.CODEC);
        PayloadTypeRegistry.playS2C().register(StellarEventHudSwitchS2C.ID, StellarEventHudSwitchS2C.CODEC);
        PayloadTypeRegistry.playS2C().register(BeginEndAnimS2C.ID, BeginEndAnimS2C.CODEC);
        PayloadTypeRegistry.playC2S().register(SendHomeC2S.ID, SendHomeC2S.CODEC);

        // The four movement inputs go unchanged to ArthaGlide.glidePLayer for the sending player.
        ServerPlayNetworking.registerGlobalReceiver(ArthaMovementC2S.ID, (payload, context) ->
                context.server().execute(() -> {
                    ArthaGlide.glidePLayer(context.player(),
                            payload.forwardImpulse(),
                            payload.leftImpulse(),
                            payload.jump(),
                            payload.shift());
                })
        );

        ServerPlayNetworking.registerGlobalReceiver(ResetShieldChargesC2S.ID, (payload, context) ->
            context.server().execute(() -> {
                // The power is the held shield's own charge count, so a request without a charged
                // Celestial Shield in the main hand releases nothing.
                class_1799 shield = context.player().method_6047();
                if (!shield.method_31574(ModItems.CELESTIAL_SHIELD) || !shield.method_57826(ModDataComponentTypes.SHIELD_CHARGES)
                        || shield.method_57824(ModDataComponentTypes.SHIELD_CHARGES) <= 0) return;
                // The projectile starts one rotation vector (from method_5828(1)) ahead of the
                // player's position and flies along that same vector scaled by 8.
                CosmicShieldProjectile cosmicShieldProjectile = new CosmicShieldProjectile(ModProjectiles.COSMIC_SHIELD_PROJECTILE, context.player().method_37908());
                cosmicShieldProjectile.method_33574(context.player().method_19538().method_1019(context.player().method_5828(1)));
                cosmicShieldProjectile.setPower(shield.method_57824(ModDataComponentTypes.SHIELD_CHARGES));
                float speed = 8f;
                cosmicShieldProjectile.method_18799(context.player().method_5828(1).method_1021(speed));
                cosmicShieldProjectile.method_7432(context.player());
                context.player().method_37908().method_8649(cosmicShieldProjectile);
                // Setting the charges to 0 makes any repeated request fail the "<= 0" check above
                // until the shield charges again.
                context.player().method_6047().method_57379(ModDataComponentTypes.SHIELD_CHARGES, 0);
            })
        );

    ServerPlayNetworking.registerGlobalReceiver(ZregosLaserDamageC2S.ID, (payload, context)->
            context.server().execute(() -> {
                Vector3f start = payload.start();
                Vector3f end = payload.end();

                // laserDir is the unit direction from end toward start, which the angle test
                // compares with the boss-to-player direction.
                Vector3f laserDir = start.sub(end).normalize();

                // The boss is looked up by the ID in the payload within the sender's own level, so
                // a stale or wrong ID ends the report with no damage and no shake.
                if (!(context.player().method_37908().method_8469(payload.ID_ZREGOS()) instanceof Zregos zregos)) {
                    System.out.println("COULDNT FIND ZREGOS");
                    return;
                }
                // The timer leaves its full value only while the laser fires.
                if (zregos.laserTimer == zregos.MAX_LASER_TIME) return;

                // Each client reports the beam it draws, so the report judges its sender alone.
                for (class_1657 player : List.of(context.player())) {
                    // Unit vector from the boss's position to the player's position, both taken at
                    // partial tick 1.
                    Vector3f playerDir = player.method_30950(1).method_1020(zregos.method_30950(1)).method_1029().method_46409();

                    double dot = laserDir.x * playerDir.x + laserDir.y * playerDir.y + laserDir.z * playerDir.z;
                    // Rounding can push the dot product of two unit vectors just past ±1, and
                    // Math.acos returns NaN there, so the value is clamped first.
                    dot = Math.max(-1.0, Math.min(1.0, dot));
                    double angleRad = Math.acos(dot);
                    double angleDeg = Math.toDegrees(angleRad);

                    // The same 4.5 is the hit cone in degrees and, times 10, the 45-degree cone
                    // over which shaking fades out.
                    float radToDmg = 4.5f;
                    //Give the shaking based on how close they are
                    float shakeAmp = (float) class_3532.method_15350(1.0 - (angleDeg / (radToDmg * 10.0f)), 0.0, 1.0);

                    // A shake packet goes out on every report, even at zero amplitude; doubling
                    // puts the sent value in 0 to 2 (1.6 in the 9-degree example).
                    ServerPlayNetworking.send((class_3222) player, new ShakeLaserS2C(shakeAmp*2));


                    // Under 4.5 degrees the player is hit: the reply's amp of 1 makes the client
                    // raise the laser screen effect, and damage 40 is applied with a source built
                    // from the boss.
                    if (angleDeg < radToDmg) {
                        ServerPlayNetworking.send((class_3222) player, new RenderZregosLaserS2C(zregos.method_5628(), false, false, 1f));
                        player.method_5643(zregos.method_37908().method_48963().method_48812(zregos), 40);
                    }else{
                        // An amp of -1 makes the client handler lower the laser screen effect
                        // instead of raising it.
                        ServerPlayNetworking.send((class_3222) player, new RenderZregosLaserS2C(zregos.method_5628(), false, false, -1f));
                    }
                }
            })
        );

    ServerPlayNetworking.registerGlobalReceiver(SlashAttackC2S.ID, (payload, context)->
            context.server().execute(()-> {
                // The slash comes from the sword in the main hand, and its type from that sword.
                if (!(context.player().method_6047().method_7909() instanceof class_1829 sword)) return;
                // Sword types are ordinals of StellariaConstants: StellarSwordWeapon supplies its
                // own, and every other sword counts as VANILLA.
                int swordType = sword instanceof StellarSwordWeapon stellarSword ? stellarSword.getSwordType() : StellariaConstants.VANILLA.ordinal();
                MeleeSlash meleeSlash = new MeleeSlash(ModProjectiles.MELEE_SLASH, context.player().method_37908());

                // Spawns one block above the player's position at partial tick 1; the serpent
                // projectiles below use the same point.
                meleeSlash.method_33574(context.player().method_30950(1).method_1031(0, 1, 0));
                class_243 vector = context.player().method_5720();
                // The look vector is copied into a new vector and normalized, so the slash speed
                // is exactly 7.
                class_243 dir = new class_243(vector.field_1352, vector.field_1351, vector.field_1350).method_1029();

                meleeSlash.setSlashType(swordType);
                meleeSlash.method_18799(dir.method_1021(7f));
                meleeSlash.method_7432(context.player());
                context.player().method_37908().method_8649(meleeSlash);
                // Only the serpent blade type adds three SerpentsProjectile entities besides the
                // slash.
                if (swordType == StellariaConstants.SERPENTS_BLADE.ordinal()) {
                    int proj = 3;
                    float disp = 0.5f;
                    float speed = 4.4f;

                    for (int i = 0; i < proj; i++) {
                        SerpentsProjectile serpentsProjectile = new SerpentsProjectile(ModProjectiles.SERPENTS_PROJECTILE, context.player().method_37908());
                        serpentsProjectile.method_33574(context.player().method_30950(1).method_1031(0, 1, 0));
                        // Each axis of dir gets (r - 0.5) * 0.5 added, so with r in [0, 1) the
                        // offset lies in [-0.25, 0.25). The sum is scaled by 4.4 without
                        // renormalizing, so speed varies slightly between projectiles.
                        serpentsProjectile.method_18799(dir.method_1031((context.player().method_59922().method_43057() - 0.5f) * disp, (context.player().method_59922().method_43057() - 0.5f) * disp, (context.player().method_59922().method_43057() - 0.5f) * disp).method_1021(speed));
                        context.player().method_37908().method_8649(serpentsProjectile);
                    }
                }
            })
        );

        ServerPlayNetworking.registerGlobalReceiver(SendHomeC2S.ID, (payload, context)->
            context.server().execute(()-> {
                final class_3222 player = context.player();
                // Only a player shown the finale is sent home, and only once.
                if (!StellarEventHandler.playersInFinale.remove(player.method_5667())) return;
                // The event is cancelled in the player's current level, before the teleport moves
                // them away.
                StellarEventHandler.cancelEvent(context.player().method_37908());

                    class_2338 spawnPos = player.method_26280();
                    class_5321<class_1937> spawnDim = player.method_26281();
                    float spawnAngle = player.method_30631();

                    // With no spawn point of the player's own, the overworld's spawn position,
                    // angle and dimension key are used instead.
                    if (spawnPos == null) {
                        class_3218 overworld = player.field_13995.method_30002();
                        spawnPos = overworld.method_43126();
                        spawnDim = class_1937.field_25179;
                        spawnAngle = overworld.method_43127();
                    }

                    class_3218 spawnLevel = player.field_13995.method_3847(spawnDim);
                    // x and z get +0.5 to centre the player on the block, and the pitch is reset
                    // to 0.
                    player.method_48105(spawnLevel, spawnPos.method_10263() + 0.5F, spawnPos.method_10264(), spawnPos.method_10260() + 0.5F, Set.of(), spawnAngle, 0.0F);

                    List<class_1792> weaponPool = List.of(
                            ModItems.SERPENTS_BLADE,
                            ModItems.STAFF_OF_FURY,
                            ModItems.CELESTIAL_SHIELD,
                            ModItems.COSMIC_BOW
                    );

                    // The random index runs from 0 to size - 1, so each of the four weapons is
                    // equally likely.
                    class_1792 weapon = weaponPool.get(player.method_59922().method_43048(weaponPool.size()));
                    class_1799 weaponStack = new class_1799(weapon, 1);

                    // nextInt's bound is exclusive, so the count is 32 + (0..32), giving 32 to 64
                    // mace blocks in one stack.
                    int macesCount = 32 + player.method_59922().method_43048(33);
                    class_1799 macesStack = new class_1799(ModBlocks.ZREGOS_MACE_BLOCK, macesCount);

                    // Both rewards are dropped at the spawn block's corner coordinates, without
                    // the +0.5 used for the teleport, in the level the player was sent to.
                    class_1542 weaponItem = new class_1542(
                            spawnLevel,
                            spawnPos.method_10263(),
                            spawnPos.method_10264(),
                            spawnPos.method_10260(),
                            weaponStack
                    );

                    class_1542 macesItem = new class_1542(
                            spawnLevel,
                            spawnPos.method_10263(),
                            spawnPos.method_10264(),
                            spawnPos.method_10260(),
                            macesStack
                    );

                    spawnLevel.method_8649(weaponItem);
                    spawnLevel.method_8649(macesItem);
                })

        );
}


}
