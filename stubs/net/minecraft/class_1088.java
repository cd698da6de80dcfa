// Stand-in for the game's model loader (class_1088): its constructor loads an inventory model for every item id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1088 {
    public final Map<class_1091, class_1087> models = new LinkedHashMap<>();

    public record Model(class_1091 id) implements class_1087 { }

    public class_1088(class_324 blockColors, class_3695 profiler, Map<class_2960, ?> jsonUnbakedModels, Map<class_2960, ?> blockStates) {
        method_61073(class_1091.method_61078(class_2960.method_60656("air")));
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            method_61073(class_1091.method_61078(id));
        }
    }

    private void method_61073(class_1091 id) {
        models.put(id, new Model(id));
    }
}
