// Stand-in for Veil's renderer (foundry.veil.api.client.render.VeilRenderer): post processing, Quasar particles, camera matrices.
package foundry.veil.api.client.render;

import foundry.veil.api.client.render.post.PostProcessingManager;
import foundry.veil.api.quasar.particle.ParticleSystemManager;

public class VeilRenderer {
    private final PostProcessingManager postProcessingManager = new PostProcessingManager();
    private final ParticleSystemManager particleManager = new ParticleSystemManager();
    private final CameraMatrices cameraMatrices = new CameraMatrices();

    public PostProcessingManager getPostProcessingManager() {
        return postProcessingManager;
    }

    public ParticleSystemManager getParticleManager() {
        return particleManager;
    }

    public CameraMatrices getCameraMatrices() {
        return cameraMatrices;
    }
}
