/*
 * Base item for mage weapons; it adds no per-tick behaviour of its own and turns off the held-item
 * re-equip animation.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class StellarMageWeapon extends class_1792 {
    public StellarMageWeapon(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7888(class_1799 itemStack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        super.method_7888(itemStack, level, entity, slot, selected);
    }

    /**
     * Returning false keeps the hand from re-equipping each time the held stack's components
     * change.
     */
    @Override
    public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand, class_1799 oldStack, class_1799 newStack) {
        return false;
    }
}
