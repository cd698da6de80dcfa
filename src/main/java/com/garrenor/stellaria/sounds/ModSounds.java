/*
 * Registers six sound events when the class initializes. Each static field calls register, which
 * builds an id in the mod namespace, creates a sound event for that id, adds it to the game's
 * sound registry and returns the registered event.
 */
package com.garrenor.stellaria.sounds;

import com.garrenor.stellaria.Stellaria;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 ZREGOS_LASER = register("zregos_laser");
    public static final class_3414 ZREGOS_LASER_BEAM = register("zregos_laser_beam");
    public static final class_3414 ZREGOS_SHATTER = register("zregos_shatter");
    public static final class_3414 ZREGOS_BOULDERS_BREAK = register("zregos_boulders_break");
    public static final class_3414 ZREGOS_BOULDERS_SUMMON = register("zregos_boulders_summon");
    public static final class_3414 COSMIC_ARROW_SHOT = register("cosmic_arrow_shot");

    private static class_3414 register(String path){
        class_2960 id = Stellaria.id(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Calling this makes the class initialize, so the field initializers, and with them the
     * registrations, run at that moment.
     */
    public static void registerSounds(){
        //empty method
    }

}
