/*
 * Finds the player nearest an entity by straight-line distance, and blends two colours channel by
 * channel, alpha included.
 */
package com.garrenor.stellaria.helper;

import java.awt.Color;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3532;

public class UtilHelper {

    public static class_1657 getClosestPlayer(class_1297 aimed){
        class_1657 entity_to_lock = null;
        // Starts above any real distance; strict < keeps the earlier player on ties, and an empty
        // player list returns null.
        double distance = Float.MAX_VALUE;
        for(class_1657 player : aimed.method_37908().method_18456()){
            if(Vec3Helper.ETEdistance(aimed, player) < distance) {
                entity_to_lock = player;
                distance = Vec3Helper.ETEdistance(aimed, player);
            }
        }
        return entity_to_lock;
    }

    public static Color lerpColor(Color a, Color b, float t)
    {
        // Channels are truncated to int, so halfway from 0 to 255 gives 127.
        return new Color((int)class_3532.method_16439(t, a.getRed(), b.getRed()), (int)class_3532.method_16439(t, a.getGreen(), b.getGreen()), (int)class_3532.method_16439(t, a.getBlue(), b.getBlue()), (int)class_3532.method_16439(t, a.getAlpha(), b.getAlpha()));
    }

}
