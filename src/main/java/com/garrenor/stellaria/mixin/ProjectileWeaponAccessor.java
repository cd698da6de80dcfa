/*
 * Generates public invokers for two protected methods of class_1811. One turns a weapon, a
 * projectile stack and a shooter into a list of drawn projectile stacks. The other launches such a
 * list from a server world with a speed, a divergence, a critical flag and an optional target.
 */
package com.garrenor.stellaria.mixin;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1811.class)
public interface ProjectileWeaponAccessor {
    @Invoker("method_57390")
    public List<class_1799> Stellaria$draw(class_1799 weapon, class_1799 projectile, class_1309 shooter);

    @Invoker("method_57393")
    public void Stellaria$shoot(class_3218 world, class_1309 shooter, class_1268 hand, class_1799 stack, List<class_1799> projectileItems, float speed, float divergence, boolean critical, @Nullable class_1309 target);
}
