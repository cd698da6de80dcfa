// Stand-in for GeckoLib's GeoRenderProvider: the item renderer an item hands out through createGeoRenderer.
package software.bernie.geckolib.animatable.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_756;
import software.bernie.geckolib.animatable.GeoItem;

public interface GeoRenderProvider {
    GeoRenderProvider DEFAULT = new GeoRenderProvider() { };

    default class_756 getGeoItemRenderer() {
        return null;
    }

    /** The provider the item gave to createGeoRenderer (asked once per item), or DEFAULT. */
    static GeoRenderProvider of(class_1799 stack) {
        return Providers.BY_ITEM.computeIfAbsent(stack.method_7909(), item -> {
            GeoRenderProvider[] provider = {DEFAULT};
            if (item instanceof GeoItem geoItem) {
                geoItem.createGeoRenderer(p -> provider[0] = p);
            }
            return provider[0];
        });
    }

    final class Providers {
        private static final Map<class_1792, GeoRenderProvider> BY_ITEM = new HashMap<>();
    }
}
