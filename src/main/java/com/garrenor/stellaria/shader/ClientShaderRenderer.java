/*
 * Runs one named Veil post-processing pipeline after setting its uniforms from up to four optional
 * maps of floats, vectors, 3×3 and 4×4 matrices. It is the single point through which
 * ClientShaderHandler's methods reach the post-processing manager.
 */
package com.garrenor.stellaria.shader;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.post.PostPipeline;
import foundry.veil.api.client.render.post.PostProcessingManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_243;
import net.minecraft.class_2960;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class ClientShaderRenderer {

    public static void createAndRunShader(String path, HashMap<String,Float> floats, HashMap<String, class_243> vec3HashMap, HashMap<String, Matrix3f> matrix3fHashMap, HashMap<String, Matrix4f> matrix4fHashMap){
        // Any exception from lookup, uniform setting or running is caught and ignored, so the rest
        // of that call is skipped silently.
        try {
            PostProcessingManager postProcessingManager = VeilRenderSystem.renderer().getPostProcessingManager();
            // Pipelines are found by the id stellaria:<path>, so path must match a registered
            // pipeline name.
            PostPipeline postPipeline = postProcessingManager.getPipeline(class_2960.method_60655("stellaria",path));


            // Without a pipeline, the call prints a line to standard output and returns before any
            // uniform is set.
            if (postPipeline == null) {
                System.out.println("Idk but i think smth is bad cuz postPipeline is null");
                return;
            }


            // Null maps are skipped, which lets callers pass null for uniform kinds a pipeline
            // does not use.
            if (floats != null) {
                for (Map.Entry<String, Float> entry : floats.entrySet()) {
                    postPipeline.getUniformSafe(entry.getKey()).setFloat(entry.getValue());
                }
            }

            if (vec3HashMap != null) {
                for (Map.Entry<String, class_243> entry : vec3HashMap.entrySet()) {
                    // The vector's double components are narrowed to float for the uniform.
                    postPipeline.getUniformSafe(entry.getKey()).setVector((float) entry.getValue().field_1352, (float) entry.getValue().field_1351, (float) entry.getValue().field_1350);
                }
            }

            if (matrix3fHashMap != null) {
                for (Map.Entry<String, Matrix3f> entry : matrix3fHashMap.entrySet()) {
                    postPipeline.getUniformSafe(entry.getKey()).setMatrix(entry.getValue());
                }
            }

            if (matrix4fHashMap != null) {
                for (Map.Entry<String, Matrix4f> entry : matrix4fHashMap.entrySet()) {
                    postPipeline.getUniformSafe(entry.getKey()).setMatrix(entry.getValue());
                }
            }

            // Runs only after every map has been applied, so the pipeline sees all uniforms from
            // this call.
            postProcessingManager.runPipeline(postPipeline);
        } catch (Exception ignored){
        }

    }

}
