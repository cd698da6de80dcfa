// Stand-in for the game's entity render dispatcher (class_898): camera rotation and per-entity render dispatch.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import org.joml.Quaternionf;

public class class_898 {
    public Quaternionf method_24197() {
        return class_310.method_1551().field_1773.method_19418().method_23767();
    }

    /** shouldRender of the entity's registered renderer; false when its type has none. */
    public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double camX, double camY, double camZ) {
        class_897<E> renderer = rendererOf(entity);
        return renderer != null && renderer.method_3933(entity, frustum, camX, camY, camZ);
    }

    /** Renders the entity with its registered renderer, the matrices moved to (x, y, z) relative to the camera. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                  class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<E> renderer = rendererOf(entity);
        if (renderer == null) {
            return;
        }
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    @SuppressWarnings("unchecked")
    private static <E extends class_1297> class_897<E> rendererOf(E entity) {
        return (class_897<E>) EntityRendererRegistry.getRenderer(entity.method_5864());
    }
}
