package com.garrenor.stellaria.items.stellariaWeaponTypes;

import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class StellarRangedWeapon extends class_1792 {

    /**
     * Stored on the item object, not per stack. Every stack of this item, held by any player,
     * shares one countdown.
     */
    private float cooldown = 0f;

    public StellarRangedWeapon(class_1792.class_1793 settings) {
        super(settings);
    }

    public void setCooldown(float cooldown){
        this.cooldown = cooldown;
    }

    public float getCooldown(){
        return cooldown;
    }

    @Override
    public void method_7888(class_1799 itemStack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        super.method_7888(itemStack, level, entity, slot, selected);
        // Drops by one per server call, the side that reads it; the client's ticks of the same
        // item leave it alone. A fractional cooldown like 0.5 ends at -0.5 and then stops counting.
        if(!level.field_9236 && cooldown > 0f){
            cooldown--;
        }
    }
}
