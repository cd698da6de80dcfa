/*
 * A hostile GeckoLib-animated minion. On the server it locks onto the nearest living player in its
 * world and cycles between two teleporting attacks, while the client only counts down a hit-flash
 * timer and shows death particles. Each server tick runs one chain: it calls findTarget while
 * there is no target, advances any pending missile stream and punch wind-up, then lets the
 * cooldown atCd gate chooseAttack. chooseAttack picks an attack and arms its timer, and a later
 * tick performs launchMissiles or punchPlayer. The fields attack, wantsToAttack, atCd,
 * timeTillDamage and missiles form that state machine, and only the server branch changes them.
 */
package com.garrenor.stellaria.entity.boss.minions.zregos;

import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.projectiles.minions.zregos.ZregosServantProjectile;
import com.garrenor.stellaria.helper.SpaceHelpers;
import com.garrenor.stellaria.packet.ZServPartS2C;
import com.garrenor.stellaria.particles.ModParticles;
import com.garrenor.stellaria.particles.QuasarParticlesHandler;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.quasar.data.ParticleSettings;
import foundry.veil.api.quasar.particle.ParticleEmitter;
import foundry.veil.api.quasar.particle.ParticleSystemManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.joml.Vector3fc;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class ZregosServant extends class_1588 implements GeoEntity {
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * The player being attacked. It is null until findTarget finds a living player, and it is
     * cleared again when that player dies or leaves this world.
     */
    private class_1657 target = null;
    /**
     * Base values fed into setAtributes: BASE_HP for maximum health, BASE_DMG for attack damage
     * and BASE_AR for armor.
     */
    private static final float BASE_HP = 85;
    private static final float BASE_DMG = 8;
    private static final float BASE_AR = 2;
    /**
     * Set by chooseAttack and cleared by the attack method it leads to, so a chosen attack runs on
     * the next tick that gets past the cooldown.
     */
    private boolean wantsToAttack = false;
    /**
     * Current attack: 0 none, 1 missiles, 2 punch. launchMissiles resets it to 0 at once, while
     * the punch keeps 2 through its wind-up until punchAround resets it.
     */
    private int attack = 0;
    /**
     * Cooldown in ticks. While it is above zero the tick returns before choosing or performing an
     * attack, but missiles and the punch wind-up still advance.
     */
    private int atCd = 0;
    /**
     * Wind-up in ticks before damage lands: 35 for missiles and 17 for the punch, lowered once per
     * server tick.
     */
    private int timeTillDamage = 0;
    /**
     * Missiles still to fire. One leaves per tick once timeTillDamage has reached zero.
     */
    private int missiles = 0;
    /**
     * Client-side hit-flash counter. A hit sets it to MAX_DMG_TICKER and each client tick lowers
     * it by one; renderers read it through getDamagedTicker.
     */
    private float damagedTicker = 0;
    private final float MAX_DMG_TICKER = 5;

    public float getDamagedTicker() {
        return damagedTicker;
    }

    public void decreaseDamagedTicker() {
        this.damagedTicker--;
    }

    public void setDamagedTicker(float damagedTicker) {
        this.damagedTicker = damagedTicker;
    }

    /**
     * Starts from the hostile-mob defaults and overrides five entries; the 0.4 and 4 values set
     * movement speed and attack knockback.
     */
    public static class_5132.class_5133 setAtributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, BASE_HP)
                .method_26868(class_5134.field_23719, 0.4d)
                .method_26868(class_5134.field_23721, BASE_DMG)
                .method_26868(class_5134.field_23724, BASE_AR)
                .method_26868(class_5134.field_23722, 4);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Only the client copy arms the 5-tick flash. The damage itself always goes to the
        // superclass, whose result is returned.
        if (this.method_37908().field_9236) {
            this.setDamagedTicker(MAX_DMG_TICKER);
        }
        return super.method_5643(source, amount);
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_5974(double distance) {
        return false;
    }

    public boolean method_30949(class_1297 entity) {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // All targeting and attack logic runs on the server; the else branch holds the client-only
        // visuals.
        if (!this.method_37908().field_9236) {
            // A dead servant is discarded at once rather than left in the world.
            if (this.method_29504()) {
                this.method_31472();
            }
            // Clearing this counter every tick lets hits on consecutive ticks all deal damage.
            this.field_6008 = 0;
            if (target == null) {
                findTarget();
            } else {
                // A target that died, was removed or left this world is dropped; the next call
                // picks another.
                if (!target.method_5805() || target.method_37908() != this.method_37908()) {
                    target = null;
                    return;
                }
                method_5951(target, 360, 360);
                if (timeTillDamage > 0) timeTillDamage--;
                // Missile stream: with 15 queued after launchMissiles, one fires on each of the
                // ticks 35 to 49 after the choice.
                if (missiles > 0 && timeTillDamage <= 0) {
                    launchActualMissile();
                }
                // Punch wind-up: while timeTillDamage is positive, the servant is moved onto the
                // target's position every tick so it sticks to them. When the timer ends,
                // punchAround delivers the blow.
                if (attack == 2) {
                    if (timeTillDamage <= 0) {
                        punchAround();
                    } else {
                        class_243 tpPos = target.method_19538();
                        this.method_5859(tpPos.field_1352, tpPos.field_1351, tpPos.field_1350);
                    }
                }
                // Returning here skips choosing, so a new attack starts only after the previous
                // cooldown (100 or 50 ticks) has run out.
                if (atCd > 0) {
                    atCd--;
                    return;
                }
                // The choice made on one tick is carried out on the next tick that reaches here,
                // when timeTillDamage is already one lower.
                if (wantsToAttack) {
                    switch (attack) {
                        case 1 -> launchMissiles();
                        case 2 -> punchPlayer();
                    }
                } else {
                    chooseAttack();
                }
            }
        } else {
            if (this.method_29504()) {
                QuasarParticlesHandler.renderZregosMinionsParticlesDeath(this);
            }
            if (this.getDamagedTicker() > 0) this.decreaseDamagedTicker();
        }
    }

    /**
     * Deals 18.5 mob-attack damage to every player inside the box that SpaceHelpers.createEvenBox
     * builds around the servant with size 7. It then sends each player in the world a burst of 50
     * star particles 2 blocks above the servant. The casts to server world and server player hold
     * because this runs only from the server branch. Resetting attack to 0 ends the wind-up loop.
     */
    private void punchAround() {
        class_238 aabb = SpaceHelpers.createEvenBox(this.method_19538(), 7);
        this.method_37908().method_18467(class_1657.class, aabb).forEach(p -> {
            p.method_5643(this.method_48923().method_48812(this), 18.5f);
        });
        for (class_1657 player : this.method_37908().method_18456()) {
            ((class_3218) this.method_37908()).method_14166((class_3222) player, ModParticles.ZREGOS_STAR_BURST_NORMAL, true, this.method_30950(1).field_1352, this.method_30950(1).field_1351 + 2, this.method_30950(1).field_1350, 50, 0, 0, 0, 0);
        }
        attack = 0;
    }

    /**
     * Fires one missile from one block below the servant. Its velocity is the unit direction to
     * the target times 9.3, plus a random x and z offset in [-5, 5) and a fixed -35 on y. For a
     * target due east it starts near (9.3 + jx, -35, jz), so it leaves mostly downward. Every
     * player in the world then gets a ZServPartS2C carrying this entity's id. A non-null target is
     * required, and the tick guarantees one.
     */
    private void launchActualMissile() {
        missiles--;
        ZregosServantProjectile zregosServantProjectile = new ZregosServantProjectile(ModProjectiles.ZREGOS_SERVANT_PROJECTILE, this.method_37908());
        zregosServantProjectile.method_33574(this.method_19538().method_1031(0, -1, 0));
        float speed = 9.3f;
        float dispersion = 10;
        class_243 vel = target.method_19538().method_1020(this.method_19538()).method_1029().method_1021(speed).method_1031((this.field_5974.method_43057() - 0.5f) * dispersion, -35, (this.field_5974.method_43057() - 0.5f) * dispersion);
        zregosServantProjectile.method_18799(vel);
        zregosServantProjectile.setTarget(target);
        this.method_37908().method_8649(zregosServantProjectile);
        for (class_1657 player : this.method_37908().method_18456()) {
            ServerPlayNetworking.send((class_3222) player, new ZServPartS2C(this.method_5628()));
        }
    }

    /**
     * Client helper that attaches one Quasar emitter for the given id to the entity. The emitter
     * is aimed along the entity's look vector, with each axis jittered by up to ±0.15 and y
     * lowered by 2. Any exception during setup is caught, and no particle is added.
     */
    public static void spawnParticle(class_1297 entity, class_2960 id) {
        try {
            ParticleSystemManager manager = VeilRenderSystem.renderer().getParticleManager();
            ParticleEmitter emitter = manager.createEmitter(id);
            emitter.setAttachedEntity(entity);
            float disp = 0.3f;
            float rx = (entity.method_59922().method_43057() - 0.5f) * disp;
            float ry = (entity.method_59922().method_43057() - 0.5f) * disp - 2;
            float rz = (entity.method_59922().method_43057() - 0.5f) * disp;
            emitter.setCount(1);
            emitter.setRate(100);
            Vector3fc initialDirection = entity.method_5828(1).method_1031(rx, ry, rz).method_46409();
            emitter.setParticleSettings(new ParticleSettings(1, 1.2f, 2, 20, 1, initialDirection, false, false, true, true, true));
            manager.addParticleSystem(emitter);
        } catch (Exception ignored) {
        }
    }

    /**
     * Places the servant 2 blocks along the target's look vector, plays the punch animation and
     * sets a 50-tick cooldown. attack stays 2, so from the next tick the wind-up branch moves it
     * onto the target until punchAround fires.
     */
    private void punchPlayer() {
        class_243 tpPos = target.method_19538().method_1019(target.method_5828(1).method_1021(2));
        this.method_5859(tpPos.field_1352, tpPos.field_1351, tpPos.field_1350);
        triggerAnim("controller", "zregos_servant.punch");
        atCd = 50;
        wantsToAttack = false;
    }

    /**
     * Teleports to a random spot up to 200 blocks from the target on x and z, at the target's
     * height. It then faces the target and copies the yaw into body and head yaw and their
     * previous values, so the model shows the new facing without interpolating. Finally it queues
     * 15 missiles behind a 100-tick cooldown. attack returns to 0 at once, leaving the stream to
     * the missile counter.
     */
    private void launchMissiles() {
        class_243 tpPos = target.method_19538().method_1031(field_5974.method_39332(-200, 200), 0, field_5974.method_39332(-200, 200));
        this.method_5859(tpPos.field_1352, tpPos.field_1351, tpPos.field_1350);
        triggerAnim("controller", "zregos_servant.fast_punching");
        method_5951(target, 360, 360);
        this.field_6283 = this.method_36454();
        this.field_6241 = this.method_36454();
        this.field_6220 = this.method_36454();
        this.field_6259 = this.method_36454();
        missiles = 15;
        atCd = 100;
        attack = 0;
        wantsToAttack = false;
    }

    /**
     * A nextFloat of 0.5 or more picks missiles (1), and below that the punch (2). The matching
     * wind-up is 35 or 17 ticks.
     */
    private void chooseAttack() {
        /* idle, missiles, punch*/
        attack = field_5974.method_43057() >= 0.5f ? 1 : 2;
        wantsToAttack = true;
        switch (attack) {
            case 1 -> timeTillDamage = 35;
            case 2 -> timeTillDamage = 17;
        }
    }

    private void findTarget() {
        // Starting at 1e9 lets the first living player always win. With none, target stays null
        // and the search repeats next call. Ties keep the earlier player.
        float distance = (float) 1e9;
        for (class_1657 player : this.method_37908().method_18456()) {
            if (player.method_5805() && player.method_5739(this) < distance) {
                target = player;
                distance = player.method_5739(this);
            }
        }
    }

    public ZregosServant(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * One controller, named "controller" with zero transition ticks, holds the three triggerable
     * animations. Every triggerAnim call must use this controller name and one of these animation
     * names.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        AnimationController<ZregosServant> controller = new AnimationController<>(this, "controller", 0, this::predicate);
        controller.triggerableAnim("zregos_servant.float", RawAnimation.begin().thenLoop("zregos_servant.float"));
        controller.triggerableAnim("zregos_servant.fast_punching", RawAnimation.begin().thenPlay("zregos_servant.fast_punching"));
        controller.triggerableAnim("zregos_servant.punch", RawAnimation.begin().thenPlay("zregos_servant.punch"));
        controllers.add(controller);
    }

    /**
     * Always continues without choosing an animation, so only triggered animations play.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
