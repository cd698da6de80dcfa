/*
 * Drives a minion that moves by steering its own velocity. On each server tick it picks the
 * nearest living player, travels to a random spot well away from that player, then stops and fires
 * a timed volley of five lasers before starting over. The cycle runs in order: findTarget sets
 * target, setTargetPosNearPlayer and travelToPos move the spider until it is within 1.5 blocks of
 * targetPos, engage sets readyToFire, and shootLaser steps through laserTimeStamps using atCd
 * until reset clears the state. On the client the tick only draws death particles and counts down
 * damagedTicker, which method_5643 sets there when a hit arrives.
 */
package com.garrenor.stellaria.entity.boss.minions.zregos;

import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosProjectileLaser;
import com.garrenor.stellaria.helper.SpaceHelpers;
import com.garrenor.stellaria.helper.Vec3Helper;
import com.garrenor.stellaria.particles.ModParticles;
import com.garrenor.stellaria.particles.QuasarParticlesHandler;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class CosmicSpider extends class_1588 implements GeoEntity {

    // Animation cache
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    // Attributes
    private static final float BASE_HP = 35;
    private static final float BASE_DMG = 8;
    private static final float BASE_AR = 2;

    // Data
    private class_1657 target = null;

    // Behaviour
    private int laserPhase = 0;
    private int laserTimer = 0;
    /**
     * Cooldown in ticks set after each shot, in turn. The first shot is followed by a 20-tick gap
     * and each later one by 5, and the array length (5) is the number of shots in one volley.
     */
    private int[] laserTimeStamps = { 20, 5, 5, 5, 5 };
    /**
     * Ticks left before the next shot. It is only counted down while readyToFire is set, and this
     * happens in the tick just before shootLaser runs.
     */
    private int atCd = 0;
    private boolean readyToFire = false;
    private class_243 targetPos = null;

    /**
     * Set to MAX_DMG_TICKER on the client when a hit arrives, then lowered by one per client tick
     * until it is no longer positive.
     */
    private float damagedTicker = 0;
    private final float MAX_DMG_TICKER = 5;

    public float getDamagedTicker() {
        return damagedTicker;
    }

    public void decreaseDamagedTicker() {
        damagedTicker--;
    }

    public void setDamagedTicker(float damagedTicker) {
        this.damagedTicker = damagedTicker;
    }

    public CosmicSpider(class_1299<? extends class_1588> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.class_5133 setAtributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, BASE_HP)
                .method_26868(class_5134.field_23719, 0.4D)
                .method_26868(class_5134.field_23721, BASE_DMG)
                .method_26868(class_5134.field_23724, BASE_AR)
                .method_26868(class_5134.field_23722, 4D);
    }

    /**
     * The body is empty, so a call with any strength and x/z direction leaves this entity
     * untouched.
     */
    @Override
    public void method_6005(double strength, double x, double z) {
    }

    /**
     * Returns false whatever distance d is passed.
     */
    @Override
    public boolean method_5974(double d) {
        return false;
    }

    @Override
    public boolean method_5643(class_1282 damageSource, float amount) {
        // Only the client copy starts the countdown, so the server copy's damagedTicker stays 0.
        // The damage itself still goes to the base class on both sides.
        if (method_37908().field_9236) {
            setDamagedTicker(MAX_DMG_TICKER);
        }
        return super.method_5643(damageSource, amount);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {

            field_6008 = 0; // Anti total immortal powerup

            method_18799(method_18798().method_1021(0.5)); // Reduces velocity each tick
            // Flags the halved velocity as modified. travelToPos and shootLaser set the same flag
            // after their own velocity changes.
            field_6037 = true;

            // The spider is discarded on the first server tick in which it counts as dead.
            // Meanwhile, the client branch below draws death particles while its own copy is dead.
            if (method_29504()) {
                method_31472();
            }

            // A tick with no target is spent only on searching, so movement and firing begin on
            // the next tick at the earliest.
            if (target == null) {
                findTarget();
            } else if (!target.method_5805() || target.method_37908() != method_37908()) {
                // A target that died, was removed or left this world ends the volley.
                reset();
            } else {
                followTarget();

                // Once engaged, the spider stays in place and only turns. targetPos is not checked
                // again until reset clears it.
                if (readyToFire) {
                    method_5951(target, 360f, 360f);
                    // Copies the yaw just set by method_5951 into the other rotation fields, so
                    // they all face the target in the same tick.
                    field_6283 = this.method_36454();
                    field_6241 = this.method_36454();
                    field_6220 = this.method_36454();
                    field_6259 = this.method_36454();
                    // The cooldown is lowered before shootLaser is called, so on the tick it
                    // reaches 0 the next shot fires at once.
                    if (atCd > 0) {
                        atCd--;
                    }
                    shootLaser();
                } else {
                    // A spot inside a block cannot be reached, so another one is picked.
                    if (targetPos == null || !method_37908().method_22347(class_2338.method_49637(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350))) {
                        setTargetPosNearPlayer();
                    } else if (this.method_19538().method_1022(targetPos) < 1.5) {
                        engage();
                    } else {
                        travelToPos();
                    }
                }
            }
        } else {
            if (method_29504()) {
                QuasarParticlesHandler.renderZregosMinionsParticlesDeath(this);
            }
            if(getDamagedTicker() > 0) {
                decreaseDamagedTicker();
            }
        }
    }

    private void engage() {
        readyToFire = true;
    }

    private void travelToPos() {
        // Each tick adds 1.3 toward targetPos after method_5773 has already halved the velocity,
        // so a straight approach settles near 2.6 per tick: v = 0.5 v + 1.3 gives v = 2.6.
        final float speed = 1.3f;
        class_243 vel = targetPos.method_1020(method_19538()).method_1029().method_1021(speed);
        field_6037 = true;
        method_45319(vel);
    }

    private void setTargetPosNearPlayer() {
        // Each axis gets its own random sign. Because method_39332's result is offset by 36 on x
        // and z and by 15 on y, the spot is at least that far from the player on each axis.
        // Example: draws 10, 5 and 50 with signs -, + and + give an offset of (-46, +20, +86).
        final int dispersion = 90;

        targetPos = target.method_19538().method_1031(
                (field_5974.method_39332(0, dispersion) + (dispersion / 2.5f))
                        * (field_5974.method_43056() ? -1 : 1),
                (field_5974.method_39332(0, dispersion / 3) + (dispersion / 6f))
                        * (field_5974.method_43056() ? -1 : 1),
                (field_5974.method_39332(0, dispersion) + (dispersion / 2.5f))
                        * (field_5974.method_43056() ? -1 : 1));
    }

    private void followTarget() {
        if (target == null) {
            return;
        }
        // While travelling, the spider faces its destination rather than the player. It turns to
        // the player only once readyToFire is set.
        if (targetPos != null) {
            lookAtPosition(targetPos, 360f, 360f);
        }
    }

    /**
     * Rotates the entity to look at a specified position,
     * with adjustable yaw and pitch speeds for smoother transitions.
     *
     * @param pos the position that the entity will look at
     * @param yawSpeed the maximum speed at which the yaw (horizontal rotation)
     *                 can change per tick
     * @param pitchSpeed the maximum speed at which the pitch (vertical rotation)
     *                   can change per tick
     */
    public void lookAtPosition(class_243 pos, float yawSpeed, float pitchSpeed) {
        double dx = pos.field_1352 - this.method_23317();
        double dz = pos.field_1350 - this.method_23321();
        double dy = pos.field_1351 - this.method_23320();

        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        // 57.2957763671875 converts radians to degrees. atan2(dz, dx) is measured from +x, and
        // subtracting 90 moves it to a yaw in which 0 faces +z. Example: a point straight along +z
        // gives 90 - 90 = 0.
        float yaw = (float)(class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
        // dy is taken from method_23320 rather than the feet, and it is negated, so a point above
        // that height gives a negative pitch.
        float pitch = (float)-(class_3532.method_15349(dy, horizontalDist) * 57.2957763671875);

        // With 360 passed for both speeds, as followTarget does, rotlerp never clamps and the turn
        // finishes in a single call.
        this.method_36457(rotlerp(this.method_36455(), pitch, pitchSpeed));
        this.method_36456(rotlerp(this.method_36454(), yaw, yawSpeed));
    }

    private float rotlerp(float current, float target, float maxStep) {
        // method_15393 wraps the difference so the shorter way round is taken. For example,
        // current 170 and target -170 give -340, wrapped to 20, so the result is 190. The step is
        // then clamped to plus or minus maxStep.
        float delta = class_3532.method_15393(target - current);
        if (delta > maxStep) delta = maxStep;
        if (delta < -maxStep) delta = -maxStep;
        return current + delta;
    }

    private void shootLaser() {
        // This runs on every engaged tick but does nothing while the cooldown is above 0.
        if (atCd > 0) {
            return;
        }
        // Stopping the shoot animation before it is triggered again below restarts it from the
        // beginning for each shot.
        stopTriggeredAnim("controller", "cosmic_spider.shoot");

        // After the fifth shot, the next expired cooldown ends the volley. reset clears target and
        // targetPos, so the next tick searches for the nearest player again.
        if (laserPhase >= laserTimeStamps.length) {
            reset();
            return;
        }

        // The spider is held still at the moment of each shot.
        method_18799(class_243.field_1353);
        field_6037 = true;
        triggerAnim("controller", "cosmic_spider.shoot");

        // Shoot a laser
        atCd = laserTimeStamps[laserPhase];
        laserPhase++;
        ZregosProjectileLaser zregosProjectileLaser = new ZregosProjectileLaser(ModProjectiles.ZREGOS_PROJECTILE_LASER,
                method_37908());
        zregosProjectileLaser.method_33574(method_30950(1f));
        // Aims at the target's position minus its current velocity, which is roughly where it
        // stood one step earlier, so a moving player is aimed at slightly behind.
        class_243 targetPosition = target.method_19538().method_1020(target.method_18798());
        zregosProjectileLaser.setTargetPos(targetPosition);
        // Extends the line from method_30950(1f) through the aim point by another 100 blocks. That
        // far point is both the laser's shoot position and the end of the damage sweep.
        class_243 shootPos = targetPosition
                .method_1019(targetPosition.method_1020(method_30950(1f)).method_1029().method_1021(100));
        zregosProjectileLaser.setShootPos(shootPos);
        method_37908().method_8649(zregosProjectileLaser);
        // A volume of 1000 with a pitch of 0.5 plus a random float gives each shot a slightly
        // different pitch.
        method_5783(class_3417.field_26982, 1000f, 0.5f + field_5974.method_43057());
        method_5783(class_3417.field_26980, 1000f, 0.5f + field_5974.method_43057());
        // Sends one particle at the spider's position directly to each player in this world. The
        // casts hold because shootLaser is only reached from the server branch of the tick.
        for (class_1657 player : method_37908().method_18456()) {
            ((class_3218) method_37908()).method_14166(
                    (class_3222) player,
                    ModParticles.ZREGOS_STAR_LASER,
                    true,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    1,
                    0, 0, 0,
                    1);
        }
        damagePlayers(shootPos);
    }

    /**
     * This method locates the players in the laser path and damages them
     * 
     * @param shootPos the end point of the laser path
     */
    private void damagePlayers(class_243 shootPos) {
        class_243 start = this.method_19538(); // caster position
        class_243 end = shootPos; // target position

        // Direction and distance vectors
        class_243 dir = end.method_1020(start);
        // length is the distance to the aim point plus 100. At 40 blocks it is 140, which gives
        // 281 sample points spaced 0.5 apart from 0 to 140.
        double length = dir.method_1033(); // distance
        dir = dir.method_1029(); // normalize

        // Let's check entities every 0.5 block along the path
        double step = 0.5;

        for (double distance = 0.0; distance <= length; distance += step) {
            // Go from pos1 step by step until you reach pos2
            class_243 point = start.method_1019(dir.method_1021(distance));

            // Only 1 cuboid. This can be made better
            class_238 box = SpaceHelpers.createEvenBox(point, step);

            // A player who overlaps several neighbouring boxes is passed to method_5643 once per
            // box. Each call deals 5 damage from a source built from this spider and that player.
            List<class_1657> players = method_37908().method_18467(class_1657.class, box);
            for (class_1657 player : players) {
                player.method_5643(method_48923().method_48811(this, player), 5f);
            }
        }

    }

    /**
     * Returns the spider to its searching state. Clearing targetPos as well makes the next volley
     * choose a fresh spot.
     */
    private void reset() {
        readyToFire = false;
        targetPos = null;
        target = null;
        laserPhase = 0;
        atCd = 0;
    }

    /**
     * Picks the nearest living player. On a tie the first one found is kept, and with none target
     * stays null, so this runs again next tick.
     */
    private void findTarget() {
        // Any player closer than this start value can replace it, so the first living player
        // checked is taken unless they are that far away.
        float distance = 1_000_000_000f;
        for (class_1657 player : method_37908().method_18456()) {
            if (player.method_5805() && player.method_5739(this) < distance) {
                target = player;
                distance = player.method_5739(this);
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition length is 0. Both animations are registered as triggerable on the
        // controller named "controller", which is the name shootLaser uses.
        AnimationController<CosmicSpider> controller = new AnimationController<>(this, "controller", 0,
                this::predicate);
        controller.triggerableAnim("cosmic_spider.walk", RawAnimation.begin().thenLoop("cosmic_spider.walk"));
        controller.triggerableAnim("cosmic_spider.shoot", RawAnimation.begin().thenPlay("cosmic_spider.shoot"));
        controllers.add(controller);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        // The walk animation loops only while Vec3Helper's speed exceeds 1. Below that nothing new
        // is set, and CONTINUE is returned either way.
        if (Vec3Helper.getSpeedOnVel(method_18798()) > 1) {
            animationState.setAndContinue(RawAnimation.begin().thenLoop("cosmic_spider.walk"));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
