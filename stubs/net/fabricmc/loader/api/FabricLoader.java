// Stand-in for the Fabric loader: the loaded mods (from fabric.mod.json), the config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public void addMod(ModContainer mod) {
        mods.put(mod.getId(), mod);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    /**
     * Resolves against the working directory and never creates the folder, whereas Fabric Loader
     * creates its config directory when it is missing.
     */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}
