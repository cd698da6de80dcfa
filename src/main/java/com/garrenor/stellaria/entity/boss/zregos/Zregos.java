/*
 * Implements a flying segmented boss head which, on the server, picks the nearest living player as
 * its target, flies to random points around them and cycles through four weighted attacks while
 * hurting every player within 10 blocks. When it is set up at spawn it creates a chain of
 * ZregosBody segments ending in a ZregosTail, links each one to its neighbours by UUID, and keeps
 * its own first link in synced entity data that is also saved to NBT. evalAttack counts a cooldown
 * down, chooseAttack then sets attack and a wind-up countdown, and the attack runs through
 * ZregosAttack helpers before the cooldown is reset, scaled by health. On the client side the tick
 * also emits laser particles while wantsToLaser is set, and a boss bar follows the health
 * fraction.
 */
package com.garrenor.stellaria.entity.boss.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.ModEntities;
import com.garrenor.stellaria.helper.Vec3Helper;
import com.garrenor.stellaria.packet.AlertPlayerZregosBiteS2C;
import com.garrenor.stellaria.packet.RenderZregosLaserS2C;
import com.garrenor.stellaria.sounds.ModSounds;
import com.garrenor.stellaria.stellarEvent.StellarEventHandler;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.quasar.data.ParticleSettings;
import foundry.veil.api.quasar.particle.ParticleEmitter;
import foundry.veil.api.quasar.particle.ParticleSystemManager;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1259;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;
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

public class Zregos extends class_1588 implements GeoEntity {
	/**
	 * One cache per entity, handed to GeckoLib through getAnimatableInstanceCache.
	 */
	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	private final static float BASE_HP = 1000F, BASE_DMG = 8, BASE_AR = 2;

	/**
	 * attackCooldown must reach 0 before a new attack is chosen; attack is the current attack id
	 * (0 none, 1 to 4); prepareAttack counts the wind-up ticks before the attack executes.
	 */
	private int attackCooldown=60, attack=0, prepareAttack=0;
	/**
	 * Synced slot for the UUID of the first body segment; it stays empty until the spawn setup or
	 * NBT load fills it.
	 */
	private static class_2940<Optional<UUID>> bodyChild = class_2945.method_12791(Zregos.class,
			class_2943.field_13313);

	private class_1657 target;
	/**
	 * Random point near the target that the head flies to between attacks; cleared whenever the
	 * target is cleared.
	 */
	private class_243 wanderingTarget = null;
	/**
	 * Count of chained dashes already done in the current attack 1, compared against MAX_DASHES.
	 */
	private int dashes = 0;
	private final int MAX_DASHES = 5;
	public static final int MAX_SEGMENTS = 70, ATTACK_CD=80;
	/**
	 * Ticks left in the current dash; the value 20 also marks that no dash is running, which the
	 * wandering check in the tick needs.
	 */
	public int dashTimer=20;
	public final int MAX_LASER_TIME=140;
	/**
	 * Equals MAX_LASER_TIME only on the first laser tick, which triggers the opening animation and
	 * sound.
	 */
	public int laserTimer=MAX_LASER_TIME;
	public boolean wantsToLaser=false, wantsToModifSky=false;
	/**
	 * Base direction for laser particles; spawnParticle adds a small random offset to it.
	 */
	public class_243 laserDirection=class_243.field_1353;
	private float laserScreenAmp=0F;
	int intangibleTime=0;
	private class_243 dashDirection=null;
	private int maceTimer=200;
	/**
	 * Index 0 is unused; entries 1 to 4 are the relative chances of attacks 1 to 4, changed after
	 * each choice.
	 */
	private float[] attackWeights = {0,1,1,1,1};
	private static final int ATTACK_COUNT = 4;

	private final class_3213 bossBar = new class_3213(this.method_5476(), class_1259.class_1260.field_5780, class_1259.class_1261.field_5795);
	
	public Zregos(class_1299<? extends class_1588> entityType, class_1937 level) {
		super(entityType, level);
	}

	@Override
	public void method_5837(class_3222 player) {
		super.method_5837(player);
		bossBar.method_14088(player);
	}

	@Override
	public void method_5742(class_3222 player) {
		super.method_5742(player);
		bossBar.method_14089(player);
	}

	@Override
	public void method_6078(class_1282 source) {
		super.method_6078(source);
		if(!this.method_37908().field_9236)
			StellarEventHandler.onBossDied((class_3218) this.method_37908());
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return class_3417.field_26982;
	}
	
	@Override
	protected void method_6013(class_1282 source) {
		for(class_1657 p : this.method_37908().method_18456())
			p.method_5783(this.method_6011(null), 1, 1);
	}
	
	@Override
	public void method_6005(double strength, double x, double z) {
	}
	
	@Override
	public void method_5773() {
		// Progress is the health fraction, e.g. 500 of 1000 gives 0.5.
		bossBar.method_5408(this.method_6032() / this.method_6063());
		
		super.method_5773();
		this.handleRotation();
		if(!this.method_37908().field_9236) {
			// Below max/1.8 (about 555.6 of 1000) the mace timer runs; when it passes 0 it is
			// reset to 200 plus a random 5 to 15.
			if(this.method_6032() < this.method_6063() / 1.8f) {
				if(maceTimer-- <= 0) {
					maceTimer= 200+this.method_37908().field_9229.method_39332(5, 15);
					ZregosAttack.maceAttack(this);
				}
			}
			
			if(this.target == null) {
				wanderingTarget = null;
				// Starting at 1e9 means the first living player always becomes the target. Ties keep
				// the earlier one, and with none the target stays null.
				float distance=1e9f;
				for(class_1657 p : this.method_37908().method_18456()) {
					if(p.method_5805() && p.method_5739(this) < distance) {
						this.target = p;
						distance = p.method_5739(this);
					}
				}
			}else {
				this.evalAttack();
				//Hurt players that get too close
				for(class_1657 p : this.method_37908().method_18456()) {
					// Contact damage: each player closer than 10 blocks is hit for 25 every tick,
					// with a damage source built from this entity.
					if(p.method_5739(this) < 10f) {
						p.method_5643(this.method_37908().method_48963().method_48812(this), 25);
					}
				}

				if(this.field_5960 && intangibleTime-- <= 0)
					this.field_5960=false;
				
				// Wandering only happens between attacks and while no dash is running.
				if((this.attack == 0 && dashTimer==20))
					this.moveAroundTarget();
				
				// The modulus is rerolled every tick within 180-220, so retargeting happens at
				// irregular moments rather than on a fixed period, and at once when the target died
				// or left this world.
				if(field_6012 % ( 180+this.field_5974.method_39332(0, 40)) == 0 || !this.target.method_5805() || this.target.method_37908() != this.method_37908()) {
					this.target = null;
				}
			}
		}else {
			if(wantsToLaser) {
				this.handleLaserParticles();
			}
		}
		
	}
	
	private void handleLaserParticles() {
		this.spawnParticle(this, Stellaria.id("star_burst"));
	}


	@Override
	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
		return false;
	}
	
	//Pick a new random point around the target when needed and fly towards it
	private void moveAroundTarget() {
		// A new point is picked when there is none, when within 7 blocks of it, every 40 ticks, or
		// when the target is more than 200 blocks away.
		if(this.wanderingTarget == null || Vec3Helper.ETPdistance(this, this.wanderingTarget) < 7 || field_6012 % 40 == 0 || Vec3Helper.ETEdistance(this, this.target) > 200) {
			float spread = 50f, minDistSpread = 35F;
			// Each axis is offset by 35 to 85 blocks with a random sign, e.g. sign +1 and a float
			// of 0.5 give target x + 60.
			double x = target.method_23317() + (this.field_5974.method_43056() ? 1 : -1)*(minDistSpread + this.field_5974.method_43057()*spread);
			double y = target.method_23318() + (this.field_5974.method_43056() ? 1 : -1)*(minDistSpread + this.field_5974.method_43057()*spread);
			double z = target.method_23321() + (this.field_5974.method_43056() ? 1 : -1)*(minDistSpread + this.field_5974.method_43057()*spread);
			this.wanderingTarget = new class_243(x, y, z);
		}
		if(this.wanderingTarget != null) {
			if(this.attack != 1)
				ZregosAttack.followPlayer(this, this.wanderingTarget);
		}
	}

	@Override
	public boolean method_30949(class_1297 entity) {
		return !(entity instanceof ZregosBody);
	}

	private void evalAttack() {
		this.field_5960 = true;
		if(this.target == null)
			return;
		
		// Cooldown and wind-up only count down and stop at 0.
		if(this.attackCooldown > 0)
			attackCooldown--;
		if(this.prepareAttack > 0)
			prepareAttack--;
		
		// A new attack is chosen only while idle and off cooldown.
		if(this.attackCooldown == 0 && this.attack == 0) {
			this.chooseAttack();
		}
		
		if(this.attack > 0 && this.prepareAttack > 0) {
			switch(this.attack) {
			// Wind-up effects each tick while prepareAttack is positive: attack 1 pushes against
			// its current motion (-0.3 times the velocity), attack 2 uses a quarter of the
			// horizontal velocity, attack 3 tells every player to start the laser render.
			case 1: this.method_45319(this.method_18798().method_1021(-1).method_1021(0.3));	//Pull back
					break;
			case 2: this.method_45319(this.method_18798().method_18805(1, 0, 1).method_1021(0.25));	//PreGlide
					break;
			case 3: for(class_1657 p : this.method_37908().method_18456())
						ServerPlayNetworking.send((class_3222) p, new RenderZregosLaserS2C(this.method_5628(), true, true, 0));
					break;
			case 4: break;
			
			default: break;
			}
		}
		
		// Cooldown scales with the health fraction clamped to 0.75 to 1: full health gives 80
		// ticks, half health gives 60 (0.75 * 80).
		float hpPr = class_3532.method_15363(this.method_6032() / this.method_6063(), 0.75f, 1);
		int newAttackCD = (int)(ATTACK_CD*hpPr);
		
		if(this.attack > 0 && this.prepareAttack == 0 && this.attackCooldown == 0) {
			switch(this.attack) {
			// The first dash pierces only while dashTimer is above 10; later dashes use ghostDash
			// with the dash count.
			case 1: if(dashes == 0) {
						if(dashTimer>10) {
							ZregosAttack.pierce(this, target);
						}
					}else ZregosAttack.ghostDash(this, target, dashes);
					dashTimer-=1;
					// When the timer runs out, below half health another dash is chained with a
					// 6-tick wind-up, up to MAX_DASHES times; otherwise everything resets and the
					// cooldown starts.
					if(dashTimer<=0) {
						this.setDashDirection(null);
						// Speed above 18.2 is cut to 20%.
						if(Vec3Helper.getSpeedOnVel(this.method_18798()) > 18.2)
							this.method_18799(this.method_18798().method_1021(0.20));
						if(this.dashes < MAX_DASHES && this.method_6032() < this.method_6063()/2) {
							this.announceAttack(1);
							this.attack = 1;
							prepareAttack=6;
							dashes++;
						}else {
							dashes=0;
							attack=0;
							dashTimer=20;
							attackCooldown=newAttackCD;
						}
					}
					break;
			case 2: ZregosAttack.glideAndShoot(this, target);
					// Velocity is scaled by 1/getSpeedOnVel, e.g. a result of 4 quarters it.
					this.method_18799(this.method_18798().method_1021(1/Vec3Helper.getSpeedOnVel(this.method_18798())));
					attack=0;
					attackCooldown=newAttackCD;
					break;
			// For MAX_LASER_TIME (140) ticks the head follows the target and tells every player to
			// keep the laser rendered; on the tick after the count reaches 0 it sends a stop
			// message and restores the timer.
			case 3: if(laserTimer>0) {
						if(laserTimer == this.MAX_LASER_TIME) {
							this.triggerAnim("controller", "zregos.open");
							for(class_1657 p: this.method_37908().method_18456())
								this.method_37908().method_8396(null, p.method_23312(), ModSounds.ZREGOS_LASER_BEAM,class_3419.field_15251, 10, 1);
						}
						laserTimer--;
						ZregosAttack.followPlayer(this, this.target.method_30950(1.0F));
						for(class_1657 p: this.method_37908().method_18456())
							ServerPlayNetworking.send((class_3222) p, new RenderZregosLaserS2C(this.method_5628(), true, false, 0));
					}else {
						for(class_1657 p: this.method_37908().method_18456())
							ServerPlayNetworking.send((class_3222) p, new RenderZregosLaserS2C(this.method_5628(), false, false, 0));
						laserTimer = MAX_LASER_TIME;
						attack=0;
						attackCooldown=newAttackCD;
					}
					break;
			case 4: ZregosAttack.spawnBoulders(this, target);
					attack=0;
					attackCooldown=newAttackCD;
					break;
			default:break;
			}
		}
	}

	private void chooseAttack() {
		float totalWeight = 0;
		// Roulette selection: a random float scaled to the total weight picks the first attack
		// whose running sum reaches it, e.g. weights 1,1,1,1 and a roll of 2.3 give attack 3.
		for(int i=1; i<=ATTACK_COUNT; i++) {
			totalWeight += this.attackWeights[i];
		}
		float randAtt = this.field_5974.method_43057() * totalWeight;
		// Stays 1 if the roll ends up above every running sum.
		int attack = 1;
		float catt=0;
		for(int i=1; i<=ATTACK_COUNT; i++) {
			catt+=this.attackWeights[i];
			if(randAtt <= catt) {
				attack = i;break;
			}
		}
		// The chosen weight drops to 35% and every other rises by 0.4, then all are clamped to 0.2
		// to 5, e.g. picking 3 from all-1 weights gives 1.4, 1.4, 0.35, 1.4.
		this.attackWeights[attack] *= 0.35f;
		for(int i=1; i<=ATTACK_COUNT; i++) {
			if(i != attack)
				this.attackWeights[i] += 0.4f;
			this.attackWeights[i] = class_3532.method_15363(this.attackWeights[i], 0.2f, 5f);
		}
		this.attack = attack;
		//Warn the target about the chosen attack
		this.announceAttack(attack);
		// 15 wind-up ticks before evalAttack executes the attack.
		this.prepareAttack=15;
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Clears field_6008 first, then rejects one damage source outright and halves every other,
		// e.g. 40 becomes 20.
		this.field_6008 = 0;
		if(source == this.method_37908().method_48963().method_48829())
			return false;
		return super.method_5643(source, amount/2);
	}
	
	public int getAttack() {
		return this.attack;
	}

	public float getLaserScreenAmp() {
		return laserScreenAmp;
	}

	/**
	 * Clamped to the range 0 to 1.
	 */
	public void setLaserScreenAmp(float laserScreenAmp) {
		this.laserScreenAmp = laserScreenAmp;
		if(this.laserScreenAmp>1)
			this.laserScreenAmp=1;
		if(this.laserScreenAmp<0)
			this.laserScreenAmp=0;
	}

	private void announceAttack(int attack) {
		// Only attack 1 sends a warning, and only to the current target.
		switch(attack) {
		case 1:
			ServerPlayNetworking.send((class_3222) this.target, new AlertPlayerZregosBiteS2C(67));
			break;
		
		default:break;
		}
	}

	private void handleRotation() {
	    class_243 vec3 = this.method_18798();
	    
	    // When both previous angles are exactly 0, yaw and pitch snap straight to the velocity
	    // direction, so the first smoothing step does not start from 0.
	    if (this.field_6004 == 0.0f && this.field_5982 == 0.0f) {
	        double horizontalDist = vec3.method_37267();
	        this.method_36456((float)(class_3532.method_15349(vec3.field_1352, vec3.field_1350) * (180 / Math.PI)));
	        this.method_36457((float)(class_3532.method_15349(vec3.field_1351, horizontalDist) * (180 / Math.PI)));
	        this.field_5982 = this.method_36454();
	        this.field_6004 = this.method_36455();
	    }
	    
	    double dx = vec3.field_1352;
	    double dy = vec3.field_1351;
	    double dz = vec3.field_1350;
	    
	    double horizontalDist = vec3.method_37267();
	    // Yaw is atan2(dx, dz) and pitch is atan2(dy, horizontal length), both in degrees.
	    float targetYaw = (float)(class_3532.method_15349(dx, dz) * (180 / Math.PI));
	    float targetPitch = (float)(class_3532.method_15349(dy, horizontalDist) * (180 / Math.PI));
	    
	    // Each tick moves 20% of the way from the previous angle to the target, e.g. previous
	    // pitch 10 and target 30 give 14.
	    this.method_36457(class_3532.method_17821(0.2f, this.field_6004, targetPitch));
	    this.method_36456(class_3532.method_17821(0.2f, this.field_5982, targetYaw));
	    
	    // Body and head yaw copy the smoothed yaw so all three stay equal.
	    this.field_6283 = this.method_36454();
	    this.field_6241 = this.method_36454();
	}

	@Override
    @Nullable
    public class_1315 method_5943(class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, @Nullable class_1315 spawnGroupData) {
        // Builds MAX_SEGMENTS-1 = 69 segments 5 blocks apart along +x, each parented to the
        // previous one (the first to the head) and stored as that one's child, so the chain links
        // both ways; each also gets the head UUID and index i+1, from 1 to 69.
        ZregosBody prevBody = null;
        for(int i = 0; i<MAX_SEGMENTS-1; i++) {
            ZregosBody zregosBody = new ZregosBody(ModEntities.ZREGOS_BODY, serverLevelAccessor.method_8410());
            zregosBody.setBodyParent((prevBody == null) ? this.method_5667() : prevBody.method_5667());
            zregosBody.method_5808(this.method_23317() + (i*5), this.method_23318(), this.method_23321(), this.method_36454(), this.method_36455());
            if(prevBody == null)
                this.setBodyChild(zregosBody.method_5667());
            else
                prevBody.setBodyChild(zregosBody.method_5667());
            zregosBody.setHead(this.method_5667());
            zregosBody.setIndex(i + 1);
            serverLevelAccessor.method_8410().method_8649(zregosBody);
            prevBody = zregosBody;
        }
        
        if(prevBody != null) {
        	// The tail sits at x+345, one 5-block step past the last segment at x+340, and closes
        	// the chain.
        	ZregosTail zregosTail = new ZregosTail(ModEntities.ZREGOS_TAIL, serverLevelAccessor.method_8410());
        	zregosTail.setBodyParent(prevBody.method_5667());
        	zregosTail.method_5808(this.method_23317() + 345, this.method_23318(), this.method_23321(), this.method_36454(), this.method_36455());
            prevBody.setBodyChild(zregosTail.method_5667());
        	zregosTail.setHead(this.method_5667());
        	zregosTail.setIndex(80);
        	serverLevelAccessor.method_8410().method_8649(zregosTail);
        }
        
        return super.method_5943(serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData);
    }
	
	public static class_5132.class_5133 setAtributes() {
		// Adds health, damage and armor constants, speed 0.4 and one more attribute at 4 to the
		// attribute set from class_1588.method_26918.
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, BASE_HP)
				.method_26868(class_5134.field_23719, 0.4)
				.method_26868(class_5134.field_23721, BASE_DMG)
				.method_26868(class_5134.field_23724, BASE_AR)
				.method_26868(class_5134.field_23722, 4);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The predicate always continues, so the only animation comes from triggering zregos.open,
		// which evalAttack does when the laser starts.
		AnimationController<Zregos> controller = new AnimationController<>(this, "controller", 0, this::predicate);
		controller.triggerableAnim("zregos.open", RawAnimation.begin().thenPlay("zregos.open"));
		controllers.add(controller);
	}

	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
		return PlayState.CONTINUE;
	}
	
	public class_1657 getTarget() {
		return this.target;
	}

	public void setTarget(class_1657 p) {
		this.target=p;
	}
	
	public void method_5982() {
	}
	
	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		// Registers the bodyChild slot as empty so that setBodyChild and NBT load can write it
		// later.
		builder.method_56912(bodyChild, Optional.<UUID>empty());
	}


	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
	
	@Override
    public void method_5652(class_2487 compoundTag) {
        super.method_5652(compoundTag);
        // Saved under BodyChild only when set; method_5749 reads the same key back.
        this.field_6011.method_12789(bodyChild).ifPresent(uuid -> compoundTag.method_25927("BodyChild", uuid));
    }
	
	@Override
    public void method_5749(class_2487 compoundTag) {
        super.method_5749(compoundTag);
        if (compoundTag.method_25928("BodyChild")) {
            UUID uuid = compoundTag.method_25926("BodyChild");
            this.field_6011.method_12778(bodyChild, Optional.of(uuid));
        }
    }

    public class_1588 getBodyChild() {
        // Resolves the UUID only on a server world; returns null when unset, on the client, or
        // when the lookup returns nothing.
        Optional<UUID> optional = this.field_6011.method_12789(bodyChild);
        if (optional.isEmpty()) return null;

        if (this.method_37908() instanceof class_3218 serverLevel) {
            return (class_1588) serverLevel.method_14190(optional.get());
        }
        return null;
    }

	public void setBodyChild(UUID uuid) {
        this.field_6011.method_12778(bodyChild, Optional.ofNullable(uuid));
    }

	/**
	 * Creates a one-particle emitter attached to the entity, aimed along laserDirection jittered
	 * by up to ±0.15 per axis; any exception is swallowed, so no particle appears.
	 */
	public void spawnParticle(class_1297 entity, class_2960 id) {
		try {
	        ParticleSystemManager manager = VeilRenderSystem.renderer().getParticleManager();
	        ParticleEmitter emitter = manager.createEmitter(id);

	        emitter.setAttachedEntity(entity);

	        float disp = 0.30f;
	        float rx = (entity.method_59922().method_43057() - 0.5f)*disp;
	        float ry = (entity.method_59922().method_43057() - 0.5f)*disp;
	        float rz = (entity.method_59922().method_43057() - 0.5f)*disp;
	        emitter.setCount(1);
	        emitter.setRate(100);
	        Vector3fc initialDirection = laserDirection.method_1031(rx, ry, rz).method_46409();
	        emitter.setParticleSettings(new ParticleSettings(10F, 1.2F, 2.0F, 20, 1F, initialDirection, false, false, true, true, true));
	        manager.addParticleSystem(emitter);
		}catch(Exception e) {}
	}
	
	public void makeIntangibleFor(float seconds) {
		this.field_5960 = true;
		// Seconds become ticks at 20 per second, e.g. 1.5 gives 30; the tick clears field_5960
		// once this runs out.
		this.intangibleTime=(int) (seconds*20f);
	}
	
	public class_243 getDashDirection() {
		return dashDirection;
	}

	public void setDashDirection(class_243 dashDirection) {
		this.dashDirection = dashDirection;
	}
	

	@Override
	public class_1309 method_5968() {
		return this.getTarget();
	}
}
