// Stand-in for Fabric's client-side play networking: receivers per payload id; send() delivers to the in-JVM server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Encodes and decodes with the client-to-server codec, then runs the server receiver as the local player's server twin. */
    public static void send(class_8710 payload) {
        class_8710 decoded = PayloadTypeRegistry.transfer(PayloadTypeRegistry.playC2S(), payload);
        ServerPlayNetworking.receive(serverPlayer(class_310.method_1551().field_1724), decoded);
    }

    private static class_3222 serverPlayer(class_746 local) {
        class_3222 player = Launcher.server.getPlayer(local.method_5667());
        if (player == null) {
            throw new IllegalStateException("no server player for the local player " + local.method_5667());
        }
        return player;
    }

    /** Called by the server side's send() with the decoded payload: the in-JVM client gets it only if it plays as that player. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 to, T payload) {
        class_310 client = class_310.method_1551();
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null && client != null && client.field_1724 != null && client.field_1724.method_5667().equals(to.method_5667())) {
            handler.receive(payload, new Context(client, client.field_1724));
        }
    }
}
