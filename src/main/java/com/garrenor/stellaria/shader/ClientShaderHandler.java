/*
 * Each method packs its arguments into fresh name-keyed maps of float and vector uniforms. It
 * passes them with a pipeline name to ClientShaderRenderer.createAndRunShader, which finds that
 * post pipeline under the stellaria namespace, sets each entry on the uniform of the same name and
 * runs it. No uniform values are kept between calls here, and maps a pipeline does not need are
 * passed as null. The map keys are the exact uniform names used for the lookup, so renaming a key
 * changes which uniform receives the value.
 */
package com.garrenor.stellaria.shader;

import com.garrenor.stellaria.midnightLib.StellariaConfigs;

import java.awt.Color;
import java.util.HashMap;

import net.minecraft.class_243;

public class ClientShaderHandler {


    // ----------------------------------------------------------------RENDER HELPERS-------------------------------------------------

    public static void renderScreenFireShader(float screenX, float screenY, float size, float amp, Color holeColor){
        HashMap<String, Float> floatHashMap = new HashMap<>();
        HashMap<String, class_243> vec3HashMap = new HashMap<>();

        floatHashMap.put("screenX", screenX);
        floatHashMap.put("screenY", screenY);
        floatHashMap.put("size", size);
        floatHashMap.put("amp", amp);
        // RGB is scaled from 0–255 into 0–1, so (255, 128, 0) becomes roughly (1, 0.502, 0) for
        // edgeColor.
        vec3HashMap.put("edgeColor", new class_243(holeColor.getRed(), holeColor.getGreen(), holeColor.getBlue()).method_1021(1 / 255d));

        ClientShaderRenderer.createAndRunShader("screen_fire_shader", floatHashMap, vec3HashMap,null, null);
    }

    /**
     * Sends the laser's two world-space end points as the cyl_base and cyl_end vectors, along with
     * its thickness.
     */
    public static void renderZregosLaser(double startPosX, double startPosY, double startPosZ, double endPosX, double endPosY, double endPosZ, float laserThickness){
        HashMap<String, class_243> vec3HashMap = new HashMap<>();
        HashMap<String, Float> floatHashMap = new HashMap<>();
        vec3HashMap.put("cyl_base", new class_243(startPosX, startPosY, startPosZ));
        vec3HashMap.put("cyl_end", new  class_243(endPosX, endPosY, endPosZ));

        floatHashMap.put("laser_thickness", laserThickness);

        ClientShaderRenderer.createAndRunShader("zregos_laser", floatHashMap, vec3HashMap, null, null);
    }

    public static void renderZregosSkybox(float amp){
        HashMap<String, Float> floatHashMap = new HashMap<>();

        floatHashMap.put("amp", amp);
        ClientShaderRenderer.createAndRunShader("zregos_skybox", floatHashMap, null, null, null);
    }

    public static void renderLaserScreen(float amp){
        HashMap<String, Float> floatHashMap = new HashMap<>();

        floatHashMap.put("amp", amp);
        ClientShaderRenderer.createAndRunShader("zregos_laser_screen", floatHashMap, null, null,null);
    }

    public static void renderShieldBlock(float amp){
        HashMap<String, Float> floatHashMap = new HashMap<>();

        floatHashMap.put("amp", amp);
        ClientShaderRenderer.createAndRunShader("celestial_shield_block", floatHashMap, null, null,null);
    }

    /**
     * The tick count is sent under the uniform name amp, not a name of its own.
     */
    public static void renderBoulderBeacon(class_243 pos, float tickCount){

        HashMap<String, class_243> vec3HashMap = new HashMap<>();
        HashMap<String, Float> floatHashMap = new HashMap<>();

        vec3HashMap.put("pos", pos);
        floatHashMap.put("amp", tickCount);

        ClientShaderRenderer.createAndRunShader("zregos_boulder_beacon", floatHashMap, vec3HashMap, null, null);
    }

    /**
     * The direction vector goes to the uniform named dirAngle, and the entity yaw goes to yaw.
     */
    public static void renderDashFire(float entityYaw, class_243 position, class_243 dir){

        HashMap<String, class_243> vec3HashMap = new HashMap<>();
        HashMap<String, Float> floatHashMap = new HashMap<>();

        vec3HashMap.put("dirAngle", dir);
        vec3HashMap.put("pos", position);
        floatHashMap.put("yaw", entityYaw);

        ClientShaderRenderer.createAndRunShader("zregos_dash", floatHashMap, vec3HashMap, null, null);

    }

    public static void renderClouds(float amp){
        HashMap<String, Float> floatHashMap = new HashMap<>();

        // The configured cloud_quality is converted to float for the quality uniform.
        floatHashMap.put("amp", amp);
        floatHashMap.put("quality", (float) StellariaConfigs.cloud_quality);

        // The clouds use the pipeline named raymarching_test.
        ClientShaderRenderer.createAndRunShader("raymarching_test", floatHashMap, null, null,null);
    }


    /**
     * With all four maps null, the renderer sets no uniforms and only runs the pipeline.
     */
    public static void renderIdleSky(){
        ClientShaderRenderer.createAndRunShader("skybox", null, null, null,null);
    }

    public static void renderZregosMinionsSkybox(float amp, float color){
        HashMap<String, Float> floatHashMap = new HashMap<>();

        floatHashMap.put("amp", amp);
        // The colour here is a single float uniform rather than a vector.
        floatHashMap.put("color", color);

        ClientShaderRenderer.createAndRunShader("zregos_minions_skybox", floatHashMap, null, null, null);
    }

    /**
     * Sends the transition progress and sphere radius as floats and the sphere position as a
     * vector to the black_hole_menu pipeline.
     */
    public static void renderBlackHole(float tranzProg, float sphereRadius, class_243 spherePos){
        HashMap<String, Float> floatHashMap = new HashMap<>();

        floatHashMap.put("tranzProg", tranzProg);
        floatHashMap.put("sphereRadius", sphereRadius);

        HashMap<String,class_243> vec3HashMap = new HashMap<>();
        vec3HashMap.put("spherePos", spherePos);

        ClientShaderRenderer.createAndRunShader("black_hole_menu", floatHashMap, vec3HashMap, null, null);
    }

}
