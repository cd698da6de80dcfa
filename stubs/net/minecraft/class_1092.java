// Stand-in for the game's baked model manager (class_1092): the models the model loader produced, by model id.
package net.minecraft;

public class class_1092 {
    private final class_1088 loader;
    private final class_1087 missing = new class_1088.Model(new class_1091(class_2960.method_60656("builtin/missing"), "missing"));

    public class_1092(class_1088 loader) {
        this.loader = loader;
    }

    public class_1087 method_4742(class_1091 id) {
        return loader.models.getOrDefault(id, missing);
    }
}
