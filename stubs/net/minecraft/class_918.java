// Stand-in for the game's item renderer (class_918): picks the item's model and records each item render.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_918 {
    private final class_763 field_4732;
    private final Function<class_1799, class_756> builtinRenderers;
    public final List<Render> renders = new ArrayList<>();

    public record Render(class_1799 stack, class_811 mode, class_1087 model) { }

    public class_918(class_763 models, Function<class_1799, class_756> builtinRenderers) {
        this.field_4732 = models;
        this.builtinRenderers = builtinRenderers;
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
        method_23179(stack, mode, false, matrices, vertexConsumers, light, overlay, field_4732.method_3308(stack));
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
        renders.add(new Render(stack, mode, model));
        // The item's own model is the built-in (entity-drawn) one when the item has a built-in renderer.
        class_756 builtin = builtinRenderers.apply(stack);
        if (builtin != null && model.id().equals(class_1091.method_61078(class_7923.field_41178.method_10221(stack.method_7909())))) {
            matrices.method_22903();
            matrices.method_46416(-0.5f, -0.5f, -0.5f);
            builtin.method_3166(stack, mode, matrices, vertexConsumers, light, overlay);
            matrices.method_22909();
        }
    }
}
