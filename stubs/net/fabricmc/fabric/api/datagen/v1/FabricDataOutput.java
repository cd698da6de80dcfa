// Stand-in for Fabric API's FabricDataOutput: the mod id and the output folder providers write under.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

import net.minecraft.class_2960;

public class FabricDataOutput {
    private final String modId;
    private final Path path;

    public FabricDataOutput(String modId, Path path) {
        this.modId = modId;
        this.path = path;
    }

    public String getModId() {
        return modId;
    }

    /** e.g. ("data", "recipe", stellaria:x) -> output/data/stellaria/recipe/x.json */
    public Path resolveJson(String kind, String directory, class_2960 id) {
        return path.resolve(kind).resolve(id.method_12836()).resolve(directory).resolve(id.method_12832() + ".json");
    }
}
