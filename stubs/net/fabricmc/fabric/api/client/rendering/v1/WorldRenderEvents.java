// Stand-in for Fabric's world render events (WorldRenderEvents): START, AFTER_SETUP and END of the world pass.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<Start> START = Event.create(listeners -> context -> {
        for (Start listener : listeners) {
            listener.onStart(context);
        }
    });

    public static final Event<AfterSetup> AFTER_SETUP = Event.create(listeners -> context -> {
        for (AfterSetup listener : listeners) {
            listener.afterSetup(context);
        }
    });

    public static final Event<End> END = Event.create(listeners -> context -> {
        for (End listener : listeners) {
            listener.onEnd(context);
        }
    });

    public interface Start {
        void onStart(WorldRenderContext context);
    }

    public interface AfterSetup {
        void afterSetup(WorldRenderContext context);
    }

    public interface End {
        void onEnd(WorldRenderContext context);
    }
}
