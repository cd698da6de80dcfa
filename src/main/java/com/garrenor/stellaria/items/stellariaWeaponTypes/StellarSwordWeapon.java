/*
 * Sword item carrying an integer type tag, defaulting to the ordinal of
 * StellariaConstants.VANILLA, with a getter and setter.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes;

import com.garrenor.stellaria.logic.StellariaConstants;

import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1832;

public class StellarSwordWeapon extends class_1829 {

    /**
     * Stored on the item, so every stack of it shares one value; reordering the enum changes the
     * ordinals.
     */
    int swordType = StellariaConstants.VANILLA.ordinal();

    public StellarSwordWeapon(class_1832 toolMaterial, class_1792.class_1793 settings) {
        super(toolMaterial, settings);
    }

    public int getSwordType(){
        return swordType;
    }

    public void setSwordType(int swordType){
        this.swordType = swordType;
    }

}
