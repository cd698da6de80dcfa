// Stand-in for the game's player renderer (class_1007): sets up the player model's transform and records it; no model is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_1007 extends class_897<class_742> {
    public final List<Matrix4f> modelMatrices = new ArrayList<>();

    public class_1007(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(class_742 player) {
        // Every player gets the wide Steve texture; the game returns each player's own skin
        // texture.
        return class_2960.method_60656("textures/entity/player/wide/steve.png");
    }

    @Override
    public void method_3936(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4215(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(180 - yaw)));
        matrices.method_22905(-1, -1, 1);
        matrices.method_46416(0, -1.501f, 0);
        modelMatrices.add(new Matrix4f(matrices.method_23760().method_23761()));
        matrices.method_22909();
    }
}
