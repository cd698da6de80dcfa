/*
 * Creates the mod's four weapon items with epic rarity and registers each in the item registry as
 * a static field; init has an empty body, so calling it only loads the class and runs those
 * registrations.
 */
package com.garrenor.stellaria.items;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.celestialShield.CelestialShield;
import com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.cosmicBow.CosmicBow;
import com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.serpentsBlade.SerpentsBlade;
import com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.staffOfFury.StaffOfFury;

import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class ModItems {

    /**
     * Damage and speed come from the shared material plus 6 attack damage and -1.8 attack speed;
     * unlike the other three, it sets no stack size.
     */
    public final static class_1792 SERPENTS_BLADE = registerItem(new SerpentsBlade(class_1834.field_22033, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_22033, 6, -1.8f)).method_7894(class_1814.field_8904)), "serpents_blade");
    public final static class_1792 COSMIC_BOW = registerItem(new CosmicBow(new class_1792.class_1793().method_7894(class_1814.field_8904).method_7889(1)), "cosmic_bow");
    public final static class_1792 STAFF_OF_FURY = registerItem(new StaffOfFury(new class_1792.class_1793().method_7894(class_1814.field_8904).method_7889(1)), "staff_of_fury");
    public final static class_1792 CELESTIAL_SHIELD = registerItem(new CelestialShield(new class_1792.class_1793().method_7894(class_1814.field_8904).method_7889(1)), "celestial_shield");

    /**
     * Generic so the caller gets the item back with its own type; the registry call returns what
     * it stored.
     */
    public static <T extends class_1792> T registerItem(T item, String name){
        return class_2378.method_10230(class_7923.field_41178, Stellaria.id(name), item);
    }

    public static void init(){

    }

}
