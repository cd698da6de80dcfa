/*
 * A projectile entity with one synced integer, power, that scales a burst around itself. Hitting
 * an entity or a block runs explode. When method_37908().field_9236 is not set, explode lists
 * entities in an even box whose size depends on power and calls method_5643 on up to ten of them
 * with an amount that also depends on power. It then plays a sound and calls method_31472. Power
 * is registered in method_5693 and saved and loaded under the "power" key. If nothing is hit,
 * method_5773 calls method_31472 once field_6012 passes 80.
 */
package com.garrenor.stellaria.entity.projectiles.player.explosive;

import com.garrenor.stellaria.helper.SpaceHelpers;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class CosmicShieldProjectile extends class_1665 implements GeoEntity {

	/**
	 * A static key shared by every instance. It is registered in method_5693 with a default of 0,
	 * so a projectile never given a power explodes with box size 5 and 0 damage.
	 */
	private static class_2940<Integer> power = class_2945.method_12791(CosmicShieldProjectile.class, class_2943.field_13327);

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(power, 0);
	}

	@Override
	public void method_5652(class_2487 compound) {
		super.method_5652(compound);
		compound.method_10569("power", getPower());
	}

	@Override
	public void method_5749(class_2487 compound) {
		super.method_5749(compound);
		// Without the key, power keeps its registered default of 0 instead of being overwritten.
		if (compound.method_10545("power")) {
			setPower(compound.method_10550("power"));
		}
	}

	public void setPower(int power) {
		this.field_6011.method_12778(CosmicShieldProjectile.power, power);
	}

	public int getPower() {
		return this.field_6011.method_12789(power);
	}

	public CosmicShieldProjectile(class_1299<? extends class_1665> entityType, class_1937 level) {
		super(entityType, level);
		field_7572 = class_1665.class_1666.field_7592;
	}

	@Override
	protected boolean method_34713(class_1657 player) {
		return false;
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		explode();
	}

	@Override
	protected void method_24920(class_3965 blockHitResult) {
		super.method_24920(blockHitResult);
		explode();
	}

	private void explode() {
		if (method_37908().field_9236) return;
		// The box size grows by two per power level: power 3 gives 5 + 3 * 2 = 11.
		class_238 aabb = SpaceHelpers.createEvenBox(method_19538(), 5 + (getPower() * 2));
		final int MAX_ENTITIES = 10;
		// i counts every listed entity, including ones skipped by the check below, so fewer than
		// ten may be damaged.
		int i = 0;
		for (class_1297 entity : method_37908().method_18467(class_1297.class, aabb)) {
			if (i >= MAX_ENTITIES) break;
			i++;
			// This skips the method_24921 result and any entity for which method_5779(this) is
			// true.
			if (entity != this.method_24921() && !entity.method_5779(this)) {
				// The amount is 20 per power level, so power 3 gives 60 and power 0 gives 0.
				entity.method_5643(this.method_37908().method_48963().method_48831(), 20 * getPower());
			}
		}
		// The pitch is 0.5 plus a value from field_9229.method_43057, so it varies from one
		// explosion to the next.
		method_37908().method_8396(null, this.method_23312(), class_3417.field_15152.comp_349(), class_3419.field_15248, 10.0F, 0.5F + method_37908().field_9229.method_43057());
		this.method_31472();
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (!this.method_37908().field_9236) {
			// The check runs only where field_9236 is false; at field_6012 81 the projectile gets
			// method_31472 even without a hit.
			if (this.field_6012 > 80) this.method_31472();
		}
	}

	@Override
	protected class_1799 method_57314() {
		return class_1802.field_8280.method_7854();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

	}

	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	private float clientTick = 0;

	/**
	 * Only this method changes clientTick, adding whatever the caller passes; nothing here resets
	 * it.
	 */
	public void addClientTick(float partialTicks) {
		this.clientTick += partialTicks;
	}

	public float getClientTick() {
		return this.clientTick;
	}
}
