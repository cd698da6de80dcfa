// Stand-in for Fabric's client connection events: DISCONNECT, fired by the runtime when the client leaves.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = Event.create(listeners -> (handler, client) -> {
        for (Disconnect l : listeners) {
            l.onPlayDisconnect(handler, client);
        }
    });

    public interface Disconnect {
        void onPlayDisconnect(class_634 handler, class_310 client);
    }
}
