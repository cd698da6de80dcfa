// Stand-in for the game's world renderer (class_761): the world pass firing Fabric's world render events, entities, particles, clouds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import org.joml.Matrix4f;

public class class_761 {
    private class_638 field_4085;
    public Consumer<WorldRenderContext> entityPass = context -> { };
    public final List<class_243> cloudPasses = new ArrayList<>();
    public class_4604 frustum;

    public record Context(class_761 worldRenderer, class_4587 matrixStack, class_9779 tickCounter, class_4184 camera,
                          class_638 world, class_4597 consumers) implements WorldRenderContext { }

    public void method_3244(class_638 world) {
        field_4085 = world;
    }

    public void method_22710(class_9779 tickCounter, class_4184 camera, Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        class_4587 matrices = new class_4587();
        matrices.method_23760().method_23761().mul(positionMatrix);
        class_4597.class_4598 consumers = new class_4597.class_4598();
        Context context = new Context(this, matrices, tickCounter, camera, field_4085, consumers);
        float tickDelta = tickCounter.method_60637(false);
        // Only START and AFTER_SETUP fire here; Fabric also fires later world render events such
        // as LAST and END, and no terrain is drawn.
        WorldRenderEvents.START.invoker().onStart(context);
        class_243 cam = camera.method_19326();
        frustum = new class_4604(positionMatrix, projectionMatrix);
        frustum.method_23088(cam.field_1352, cam.field_1351, cam.field_1350);
        WorldRenderEvents.AFTER_SETUP.invoker().afterSetup(context);
        entityPass.accept(context);
        ParticleFactoryRegistry.getInstance().render(consumers.getBuffer(class_1921.method_23578(class_2960.method_60656("textures/atlas/particles.png"))), camera, tickDelta);
        method_3259(matrices, positionMatrix, projectionMatrix, tickDelta, cam.field_1352, cam.field_1351, cam.field_1350);
        consumers.method_22993();
    }

    public void method_3259(class_4587 matrices, Matrix4f positionMatrix, Matrix4f projectionMatrix, float tickDelta, double cameraX, double cameraY, double cameraZ) {
        // Only records the camera position and draws nothing.
        cloudPasses.add(new class_243(cameraX, cameraY, cameraZ));
    }
}
