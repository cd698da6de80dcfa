// Stand-in for GeckoLib's network: hands animation triggers fired on the server to the client's copies.
package software.bernie.geckolib.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;

public final class GeckoLibNetwork {
    private static final Map<String, GeoAnimatable> SYNCED = new HashMap<>();
    /** Entity triggers sent before the client made its copy of the entity, by entity id. */
    private static final Map<Integer, List<Trigger>> PENDING = new HashMap<>();

    private record Trigger(String controller, String anim, boolean stop) { }

    public static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED.put(animatable.getClass().getName(), animatable);
    }

    /**
     * GeckoLib sends such a trigger as a packet to the clients tracking the entity; here it goes
     * at once to the client world's entity with the same id, or waits in PENDING until that
     * entity's animations next run.
     */
    public static void entityTrigger(class_1297 entity, String controller, String anim, boolean stop) {
        Trigger trigger = new Trigger(controller, anim, stop);
        if (entity.method_37908().field_9236) {
            apply((GeoEntity) entity, trigger);
            return;
        }
        class_310 client = class_310.method_1551();
        class_1297 copy = client == null || client.field_1687 == null ? null : client.field_1687.method_8469(entity.method_5628());
        if (copy instanceof GeoEntity geoEntity) {
            apply(geoEntity, trigger);
        } else {
            PENDING.computeIfAbsent(entity.method_5628(), id -> new ArrayList<>()).add(trigger);
        }
    }

    /** Runs the triggers that reached the client before its copy of the entity existed. */
    public static void deliverPending(class_1297 clientEntity) {
        List<Trigger> triggers = PENDING.remove(clientEntity.method_5628());
        if (triggers != null && clientEntity instanceof GeoEntity geoEntity) {
            triggers.forEach(trigger -> apply(geoEntity, trigger));
        }
    }

    public static void itemTrigger(GeoAnimatable item, class_1297 related, long instanceId, String controller, String anim) {
        boolean clientSide = related.method_37908().field_9236;
        if (clientSide || SYNCED.get(item.getClass().getName()) == item && class_310.method_1551() != null) {
            item.getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controller, anim);
        }
    }

    private static void apply(GeoEntity entity, Trigger trigger) {
        AnimatableManager<?> manager = entity.getAnimatableInstanceCache().getManagerForId(((class_1297) entity).method_5628());
        if (trigger.stop()) {
            manager.stopTriggeredAnimation(trigger.controller(), trigger.anim());
        } else {
            manager.tryTriggerAnimation(trigger.controller(), trigger.anim());
        }
    }
}
