// Stand-in for GeckoLib's GeoEntity: entity animatable; server-side triggers go to the client's copy of the entity.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;
import software.bernie.geckolib.network.GeckoLibNetwork;

public interface GeoEntity extends GeoAnimatable {
    @Override
    default double getTick(Object entity) {
        return ((class_1297) entity).field_6012;
    }

    default void triggerAnim(String controllerName, String animName) {
        GeckoLibNetwork.entityTrigger((class_1297) this, controllerName, animName, false);
    }

    default void stopTriggeredAnim(String controllerName, String animName) {
        GeckoLibNetwork.entityTrigger((class_1297) this, controllerName, animName, true);
    }
}
