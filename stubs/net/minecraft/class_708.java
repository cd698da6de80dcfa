// Stand-in for the game's animated sprite particle (class_708, with its billboard parents folded in): camera-facing sized quad.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class class_708 extends class_703 {
    protected float field_17867;
    protected final class_4002 spriteProvider;
    public class_1058 sprite;

    protected class_708(class_638 world, double x, double y, double z, class_4002 spriteProvider, float upwardsAcceleration) {
        super(world, x, y, z);
        this.spriteProvider = spriteProvider;
        // The game's animated particle also scales this size by 0.75, which this stub leaves out.
        this.field_17867 = 0.1f * (field_3840.method_43057() * 0.5f + 0.5f) * 2.0f;
        this.field_28786 = 0.91f;
        this.field_3844 = upwardsAcceleration;
    }

    public float method_18132(float tickDelta) {
        return field_17867;
    }

    public void method_18142(class_4002 provider) {
        if (!field_3843) {
            sprite = provider.method_18139(field_3866, field_3847);
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        if (field_3866 > field_3847 / 2) {
            method_3083(1.0f - ((float) field_3866 - (float) (field_3847 / 2)) / field_3847);
        }
        method_18142(spriteProvider);
    }

    @Override
    public void method_3074(class_4588 consumer, class_4184 camera, float tickDelta) {
        class_243 cam = camera.method_19326();
        float x = (float) (field_3858 + (field_3874 - field_3858) * tickDelta - cam.field_1352);
        float y = (float) (field_3838 + (field_3854 - field_3838) * tickDelta - cam.field_1351);
        float z = (float) (field_3856 + (field_3871 - field_3856) * tickDelta - cam.field_1350);
        Quaternionf rotation = new Quaternionf(camera.method_23767());
        if (field_3839 != 0) {
            rotation.rotateZ(field_3857 + (field_3839 - field_3857) * tickDelta);
        }
        float size = method_18132(tickDelta);
        // Each corner uses texture coordinates from 0 to 1, not the sprite's region of the
        // particle atlas as in the game.
        float[][] corners = {{1, -1, 1, 1}, {1, 1, 1, 0}, {-1, 1, 0, 0}, {-1, -1, 0, 1}};
        for (float[] c : corners) {
            Vector3f v = new Vector3f(c[0], c[1], 0).rotate(rotation).mul(size).add(x, y, z);
            consumer.method_22912(v.x, v.y, v.z).method_22913(c[2], c[3])
                    .method_22915(field_3861, field_3842, field_3859, field_3841).method_60803(15728880);
        }
    }
}
