/*
 * Small vector utilities: clamping a value or each axis of a vector into a range, straight-line
 * distances from an entity to another entity or to a point, and the length of a velocity vector.
 */
package com.garrenor.stellaria.helper;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class Vec3Helper {

    /**
     * Arguments run min, max, value: clamp(0, 10, 15) gives 10; if min exceeds max, min wins.
     */
    public static double clamp(double min, double max, double value){
        return Math.max(min, Math.min(value, max));
    }


    public static class_243 clamp(class_243 vec3, double xm, double xM, double ym, double yM, double zm, double zM){
        double x = clamp(xm,xM,vec3.field_1352);
        double y = clamp(ym,yM,vec3.field_1351);
        double z = clamp(zm,zM,vec3.field_1350);
        return new class_243(x,y,z);
    }

    /**
     * Same bounds on all three axes.
     */
    public static class_243 clampGeneral(class_243 vec3, double min, double max){
        return clamp(vec3, min, max, min, max, min, max);
    }

    public static double ETEdistance(class_1297 e1, class_1297 e2){
        return Math.sqrt(Math.pow(e1.method_23317() - e2.method_23317(), 2) + Math.pow(e1.method_23318() - e2.method_23318(), 2) + Math.pow(e1.method_23321() - e2.method_23321(), 2));
    }

    public static double ETPdistance(class_1297 e, class_243 p){
        return Math.sqrt(Math.pow(e.method_23317() - p.method_10216(), 2) + Math.pow(e.method_23318() - p.method_10214(), 2) + Math.pow(e.method_23321() - p.method_10215(), 2));
    }

    public static double getSpeedOnVel(class_243 velocity){
        // Square root is taken in float, so precision drops to float; (3, 4, 0) gives 5.
        return class_3532.method_15355((float) (velocity.field_1352*velocity.field_1352 + velocity.field_1351*velocity.field_1351 + velocity.field_1350*velocity.field_1350));
    }

}
