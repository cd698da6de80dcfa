// Stand-in for Fabric API's resource manager helper: records the built-in resource packs mods register.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;

public interface ResourceManagerHelper {
    record BuiltinPack(class_2960 id, ModContainer container, ResourcePackActivationType activationType) {
    }

    List<BuiltinPack> BUILTIN_PACKS = new ArrayList<>();

    /** Records the pack; true when the mod ships its folder resourcepacks/<path>. */
    static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, ResourcePackActivationType activationType) {
        BUILTIN_PACKS.add(new BuiltinPack(id, container, activationType));
        return ResourceManagerHelper.class.getClassLoader().getResource("resourcepacks/" + id.method_12832()) != null;
    }
}
