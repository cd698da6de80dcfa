/*
 * Intercepts damage to a player who is actively using a Celestial Shield and who passes the
 * method_6061 check on the damage source. It plays a sound and adds a charge. Unless field_6008 is
 * above zero, it then applies only a tenth of the damage itself and returns true, which skips the
 * normal damage method.
 */
package com.garrenor.stellaria.mixin;

import com.garrenor.stellaria.component.ModDataComponentTypes;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.celestialShield.CelestialShield;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class ShieldMixin {
    @Inject(at = @At("HEAD"), method = "method_5643", cancellable = true)
    private void addCosmicShieldCharge(class_1282 damageSource, float damageAmount, CallbackInfoReturnable<Boolean> cir){
        class_1309 entity = (class_1309) (Object) this;

        if (entity instanceof class_1657 player){
            if (!player.method_6115()) return;

            class_1799 active = player.method_6030();

            if (!active.method_7909().method_7854().method_31574(ModItems.CELESTIAL_SHIELD)) return;
            if (!player.method_6061(damageSource)) return;



            // The pitch is 0.5 plus a random float in [0, 1), so it lies between 0.5 and 1.5.
            player.method_37908().method_8396(null, player.method_23312(), class_3417.field_26942, class_3419.field_15248, 1.0f, 0.5f + player.method_37908().field_9229.method_43057());

            // Each block adds a charge, up to 7
            if (active.method_57826(ModDataComponentTypes.SHIELD_CHARGES)) {
                // Charges grow only when the stack already carries the component. Below the
                // maximum the count gains one, and at the maximum it stays.
                if (active.method_57824(ModDataComponentTypes.SHIELD_CHARGES) < CelestialShield.MAX_CHARGES) {
                    active.method_57379(ModDataComponentTypes.SHIELD_CHARGES, active.method_57824(ModDataComponentTypes.SHIELD_CHARGES) + 1);
                }
            }

            // For example, a hit of 20 damage is cut to 2.
            float reducedDamage = damageAmount * 0.1f;

            // Returning here sets no result, so the original damage method runs with the full
            // amount.
            if (entity.field_6008 > 0) return;

            // Apply the reduced damage directly and skip the normal damage handling, all but the
            // death that the hit may bring
            entity.method_6033(entity.method_6032() - reducedDamage);
            if (entity.method_29504()) entity.method_6078(damageSource);
            // Setting field_6008 to 5 means that later hits, while it stays above zero, fall
            // through to the original method.
            entity.field_6008 = 5;
            cir.setReturnValue(true);
        }

    }
}
