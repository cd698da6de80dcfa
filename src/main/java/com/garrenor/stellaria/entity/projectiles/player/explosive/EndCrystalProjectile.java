/*
 * A projectile that bursts on hitting an entity or a block, or once field_7588 is set during
 * method_5773. When field_9236 is not set, explode lists class_1309 entities in a size-15 box
 * around method_30950(1.0F) and calls method_5643 with 20 on at most twelve of them, leaving out
 * the owner when there is one. It then sends a particle burst to each player from method_18456 and
 * calls method_31472. method_5773 also triggers the "ecp.spin" animation at field_6012 1 and calls
 * method_31472 after 100. method_30949 accepts any entity but the owner once an owner is set, and
 * defers to super otherwise.
 */
package com.garrenor.stellaria.entity.projectiles.player.explosive;

import com.garrenor.stellaria.helper.SpaceHelpers;
import com.garrenor.stellaria.particles.ModParticles;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class EndCrystalProjectile extends class_1665 implements GeoEntity {

	public EndCrystalProjectile(class_1299<? extends class_1665> entityType, class_1937 level) {
		super(entityType, level);
		field_7572 = class_1665.class_1666.field_7592;
	}

	@Override
	protected boolean method_34713(class_1657 player) {
		return false;
	}

	@Override
	public boolean method_5863() {
		return false;
	}

	@Override
	public boolean method_30949(class_1297 entity) {
		if (this.method_24921() != null) {
			return entity != this.method_24921();
		}
		return super.method_30949(entity);
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		explode();
	}

	@Override
	protected void method_24920(class_3965 blockHitResult) {
		explode();
	}

	private void explode() {
		if (this.method_37908().field_9236) return;
		// The box and the particle position both use method_30950(1.0F), not method_19538.
		class_238 aabb = SpaceHelpers.createEvenBox(this.method_30950(1.0F), 15);
		// i starts at 12 and goes down once per listed entity, including a skipped owner, so at
		// most twelve entities are considered.
		int i = 12;
		for (class_1309 livingEntity : this.method_37908().method_18467(class_1309.class, aabb)) {
			if (i <= 0) break;
			// The projectile is the direct source and the owner, when there is one, the attacker;
			// 20 either way.
			if (method_24921() != null) {
				if (livingEntity != this.method_24921()) {
					livingEntity.method_5643(method_37908().method_48963().method_48819(this, this.method_24921()), 20);
				}
			} else {
				livingEntity.method_5643(method_37908().method_48963().method_48819(this, null), 20);
			}
			i--;
		}
		// Each player gets its own method_14166 call at the same point with y raised by 2, a count
		// argument of 100 and the last four arguments 0.
		for (class_1657 player : method_37908().method_18456()) {
			((class_3218) this.method_37908()).method_14166((class_3222) player, ModParticles.ZREGOS_STAR_BURST_NORMAL, true, this.method_30950(1.0F).field_1352, this.method_30950(1.0F).field_1351 + 2, this.method_30950(1.0F).field_1350, 100, 0, 0, 0, 0);
		}
		this.method_31472();
	}

	@Override
	protected @NotNull class_1799 method_57314() {
		return class_1802.field_8280.method_7854();
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (this.method_37908().field_9236) return;
		// Testing for field_6012 == 1 fires the trigger only once. The "controller" and "ecp.spin"
		// names must match those registered in registerControllers.
		if (this.field_6012 == 1) {
			triggerAnim("controller", "ecp.spin");
		}
		// A hit is not needed here: once field_7588 is set, explode runs from the tick.
		if (this.field_7588) {
			explode();
		}
		// Without any hit or field_7588, method_31472 is called once field_6012passes 100.
		if (this.field_6012 > 100) {
			this.method_31472();
		}
	}

	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		AnimationController<EndCrystalProjectile> controller = new AnimationController<>(this, "controller", 0, this::predicate);
		controller.triggerableAnim("ecp.spin", RawAnimation.begin().thenLoop("ecp.spin"));
		controllers.add(controller);
	}

	/**
	 * The predicate always returns CONTINUE, so the controller only plays what triggerAnim starts.
	 */
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
		return PlayState.CONTINUE;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
