// Stand-in for the loader's mod container: a mod's id and its fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;

public final class ModContainer {
    private final JsonObject metadata;

    public ModContainer(JsonObject metadata) {
        this.metadata = metadata;
    }

    public String getId() {
        return metadata.get("id").getAsString();
    }

    public JsonObject getMetadata() {
        return metadata;
    }
}
