/*
 * A piercing projectile that calls method_5643 with 5.0F on each entity it touches or passes near,
 * and on each entity only once. method_7454 ignores a hit when there is no owner, when the target
 * is the owner, or when the target is already in hitEntities. Otherwise it applies the amount,
 * sets the target's field_6008 to 0, records the target and lowers pierce. Each method_5773 calls
 * method_5875(true). When field_9236 is not set, it then calls method_31472 if pierce is spent or
 * field_6012 is past 120. If not, it feeds every class_1309 in a box of 4 through method_7454.
 */
package com.garrenor.stellaria.entity.projectiles.player.mage;

import com.garrenor.stellaria.helper.SpaceHelpers;

import java.util.ArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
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

public class FuryProjectile extends class_1665 implements GeoEntity {

	public FuryProjectile(class_1299<? extends class_1665> entityType, class_1937 level) {
		super(entityType, level);
		field_7572 = class_1665.class_1666.field_7592;
	}

	@Override
	protected @NotNull class_1799 method_57314() {
		return class_1802.field_8280.method_7854();
	}

	@Override
	protected boolean method_34713(class_1657 player) {
		return false;
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		if (this.method_24921() == null) return;
		// hitEntities only grows, so repeat scans of the same entity on later ticks do nothing.
		if (hitEntities.contains(entityHitResult.method_17782())) return;
		if (entityHitResult.method_17782() == this.method_24921()) return;
		entityHitResult.method_17782().method_5643(this.method_37908().method_48963().method_48831(), 5.0F);
		entityHitResult.method_17782().field_6008 = 0;
		hitEntities.add(entityHitResult.method_17782());
		// pierce starts at 2, but it is only checked at the next tick. Four entities in the box on
		// one tick are all hit, leaving pierce at -2.
		pierce -= 1;
	}

	private float clientTick = 0;

	public float getClientTick() {
		return clientTick;
	}

	public void addClientTick(float clientTick) {
		this.clientTick += clientTick;
	}

	private ArrayList<class_1297> hitEntities = new ArrayList<>();
	private float pierce = 2;

	@Override
	public void method_5773() {
		super.method_5773();
		this.method_5875(true);
		if (this.method_37908().field_9236) return;
		// This check runs before the scan, so the hits from the last scan still land before
		// method_31472.
		if (pierce <= 0 || this.field_6012 > 120) {
			this.method_31472();
			return;
		}
		class_238 box = SpaceHelpers.createEvenBox(this.method_19538(), 4);
		// The owner is often in this box; method_7454 filters it out.
		for (class_1297 entity : this.method_37908().method_18467(class_1309.class, box)) {
			this.method_7454(new class_3966(entity));
		}
	}

	@Override
	protected @NotNull class_3414 method_7440() {
		return class_3417.field_42593;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		AnimationController<FuryProjectile> controller = new AnimationController<>(this, "controller", 0, this::predicate);
		controller.triggerableAnim("fury_projectile.spin", RawAnimation.begin().thenLoop("fury_projectile.spin"));
		controllers.add(controller);
	}

	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
		return PlayState.CONTINUE;
	}

	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
