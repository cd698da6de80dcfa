// Stand-in for the game's game renderer (class_757): camera, shader programs, and the frame: world pass then HUD.
package net.minecraft;

import foundry.veil.api.client.render.VeilRenderSystem;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import org.joml.Matrix4f;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944("position_color");
    private static final class_5944 POSITION_TEX = new class_5944("position_tex");
    private final class_4184 camera = new class_4184();
    public final class_761 worldRenderer = new class_761();
    public class_332 lastHud;

    public static class_5944 method_34540() {
        return POSITION_COLOR;
    }

    public static class_5944 method_34543() {
        return POSITION_TEX;
    }

    public class_4184 method_19418() {
        return camera;
    }

    public Matrix4f method_22973(double fov) {
        class_1041 window = class_310.method_1551().method_22683();
        // The far plane is fixed at 1024 here; the game derives it from the view distance.
        return new Matrix4f().perspective((float) Math.toRadians(fov), (float) window.method_4489() / window.method_4506(), 0.05f, 1024f);
    }

    public void method_3192(class_9779 tickCounter, boolean tick) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn without a player and a world, unlike the game, which still renders
        // screens and overlays.
        if (client.field_1724 != null && client.field_1687 != null) {
            class_286.DRAWS.clear();
            camera.update(client.field_1724, tickCounter.method_60637(false));
            Matrix4f projection = method_22973(70);
            VeilRenderSystem.renderer().getCameraMatrices().update(projection, camera.method_23767());
            worldRenderer.method_3244(client.field_1687);
            worldRenderer.method_22710(tickCounter, camera, VeilRenderSystem.renderer().getCameraMatrices().getViewMatrix(), projection);
            class_1041 window = client.method_22683();
            lastHud = new class_332(window.method_4486(), window.method_4502());
            // Only the hotbar items are drawn before the HUD callbacks, not the rest of the game's
            // in-game HUD.
            for (int slot = 0; slot < 9; slot++) {
                class_1799 stack = client.field_1724.method_31548().method_5438(slot);
                if (!stack.method_7960()) {
                    lastHud.method_51427(stack, window.method_4486() / 2 - 88 + slot * 20, window.method_4502() - 19);
                }
            }
            HudRenderCallback.EVENT.invoker().onHudRender(lastHud, tickCounter);
            lastHud.consumers.method_22993();
        }
    }
}
