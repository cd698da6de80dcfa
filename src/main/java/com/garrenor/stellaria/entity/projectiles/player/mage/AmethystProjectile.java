/*
 * A homing projectile. When field_9236 is not set, each method_5773 either searches for a target
 * or steers toward the one it holds. searchTarget picks the nearest living class_1309 in a box of
 * 40 that is not a class_1657. trackTarget blends the current heading with the direction to the
 * target and sets a fixed speed of 4.5. An entity hit runs super and then method_31472.
 * method_31472 is also called past field_6012 120 while a target is held, or past 300 either way.
 */
package com.garrenor.stellaria.entity.projectiles.player.mage;

import com.garrenor.stellaria.helper.SpaceHelpers;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class AmethystProjectile extends class_1665 implements GeoEntity {

	public AmethystProjectile(class_1299<? extends class_1665> entityType, class_1937 level) {
		super(entityType, level);
		field_7572 = class_1665.class_1666.field_7592;
		// This is the same sound that method_7440 returns.
		method_7444(class_3417.field_26980);
		method_7438(0.5D);
	}

	@Override
	public boolean method_5863() {
		return false;
	}

	@Override
	protected boolean method_34713(class_1657 player) {
		return false;
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		// super handles the hit first, and then method_31472 is called.
		super.method_7454(entityHitResult);
		this.method_31472();
	}

	@Override
	protected class_3414 method_7440() {
		return class_3417.field_26980;
	}

	@Override
	protected void method_24920(class_3965 blockHitResult) {
		super.method_24920(blockHitResult);
	}

	private class_1309 target = null;

	@Override
	public void method_5773() {
		super.method_5773();
		if (this.method_37908().field_9236) return;
		// Even after method_31472 here, the rest of this tick still runs trackTarget. Without a
		// target the projectile keeps searching until 300.
		if (this.field_6012 > 120 && target != null) {
			this.method_31472();
		}
		if (target == null) {
			searchTarget();
		} else {
			trackTarget();
		}
		if (this.field_6012 > 300) {
			this.method_31472();
		}
	}

	private void trackTarget() {
		// A target that died or was removed is cleared, so the next tick searches again.
		if (!target.method_5805()) {
			target = null;
			return;
		}
		// The target point is method_33571 on the target, measured from method_19538 and
		// normalised.
		class_243 dir = target.method_33571().method_1020(this.method_19538()).method_1029();
		class_243 curVel = this.method_18798().method_1029();
		float turn = 0.96f;
		float speed = 4.5f;
		// The new heading is 4% of the current one plus 96% toward the target, then normalised.
		// For a heading of (1,0,0) and a target direction of (0,1,0), this gives (0.04,0.96,0),
		// which normalises to about (0.042,0.999,0). That is then scaled by 4.5.
		class_243 newDir = curVel.method_1021(1.0 - turn).method_1019(dir.method_1021(turn)).method_1029();
		this.method_18799(newDir.method_1021(speed));
		this.field_6037 = true;
	}

	private void searchTarget() {
		float distanceM = Float.MAX_VALUE;
		// Picks the closest living non-class_1657 entity within the 40 box. On ties the first
		// found is kept; with none found, target stays null.
		for (class_1309 livingEntity : this.method_37908().method_18467(class_1309.class, SpaceHelpers.createEvenBox(this.method_19538(), 40))) {
			if (livingEntity instanceof class_1657 || !livingEntity.method_5805()) continue;
			// Distances come from method_5739, compared as floats.
			float dis = this.method_5739(livingEntity);
			if (dis < distanceM) {
				target = livingEntity;
				distanceM = dis;
			}
		}
	}

	private float clientTick = 0;

	/**
	 * This only adds the caller's value; nothing here resets clientTick.
	 */
	public void addClientTIck(float clientTick) {
		this.clientTick += clientTick;
	}

	public float getClientTick() {
		return this.clientTick;
	}

	@Override
	protected @NotNull class_1799 method_57314() {
		return class_1802.field_8280.method_7854();
	}

	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
