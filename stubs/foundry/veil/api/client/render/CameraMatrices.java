// Stand-in for Veil's camera matrices (foundry.veil.api.client.render.CameraMatrices): the frame's projection and view.
package foundry.veil.api.client.render;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class CameraMatrices {
    private final Matrix4f projectionMatrix = new Matrix4f();
    private final Matrix4f viewMatrix = new Matrix4f();

    public Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public Matrix4f getViewMatrix() {
        return viewMatrix;
    }

    public void update(Matrix4f projection, Quaternionf cameraRotation) {
        projectionMatrix.set(projection);
        viewMatrix.rotation(cameraRotation.conjugate(new Quaternionf()));
    }
}
