// Stand-in for the game's client (class_310): local player, client world mirroring the server, options, tick and frame.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final long SEED = 0x5EEDL;
    private static final float FRAME_TICKS = 1 / 3f;
    /**
     * Every entity and block entity below is drawn at this full-bright light, whereas the game
     * asks the world for each one's light.
     */
    private static final int FULL_LIGHT = 0xF000F0;
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_1041 window = new class_1041(854, 480, 2);
    private final class_9779 deltaTracker = new class_9779();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private MinecraftServer server;
    private UUID playerUuid;
    public final class_1007 playerRenderer = new class_1007(new class_5617.class_5618(EntityRendererRegistry.DISPATCHER));
    private float partialTick;
    private class_918 itemRenderer;

    public class_310() {
        instance = this;
        field_1773.worldRenderer.entityPass = this::renderEntities;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_9779 method_60646() {
        return deltaTracker;
    }

    /** Built on first use (after the mods registered their items), as the game's model reload does. */
    public class_918 method_1480() {
        if (itemRenderer == null) {
            class_1088 loader = new class_1088(new class_324(), new class_3695() { }, Map.of(), Map.of());
            itemRenderer = new class_918(new class_763(new class_1092(loader)),
                    stack -> software.bernie.geckolib.animatable.client.GeoRenderProvider.of(stack).getGeoItemRenderer());
        }
        return itemRenderer;
    }

    /** Queued like a packet handed to the render thread: runs at the next tick or frame. */
    public void execute(Runnable task) {
        // Always queued, even when called during a tick or frame, whereas the game's client runs a
        // task at once when called on its own thread with no task running.
        tasks.add(task);
    }

    private void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** Joins the integrated server: from now on the local player and its world mirror that server player. */
    public void joinServer(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.playerUuid = player.method_5667();
        mirror();
    }

    public void method_1574() {
        runTasks();
        partialTick = 0;
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1687 != null) {
            readMovementKeys();
            field_1687.method_18116();
            ParticleFactoryRegistry.getInstance().tick();
            mirror();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** The game's keyboard input: the movement keys held this tick become the player's movement input. */
    private void readMovementKeys() {
        class_744 input = field_1724.field_3913;
        input.field_3905 = (field_1690.field_1894.method_1434() ? 1 : 0) - (field_1690.field_1881.method_1434() ? 1 : 0);
        input.field_3907 = (field_1690.field_1913.method_1434() ? 1 : 0) - (field_1690.field_1849.method_1434() ? 1 : 0);
        input.field_3904 = field_1690.field_1903.method_1434();
        input.field_3903 = field_1690.field_1832.method_1434();
    }

    /**
     * What the server's packets would bring: the player's world (a new client world when the player changed
     * dimension), its blocks, and every entity, created through its type's factory with the same id and UUID
     * and its spawn hook called, then position, velocity, rotation and tracked data copied; gone ones removed.
     */
    private void mirror() {
        class_3222 serverPlayer = server.getPlayer(playerUuid);
        if (serverPlayer == null) return;
        class_1937 serverWorld = serverPlayer.method_37908();
        if (field_1687 == null || field_1687.method_27983() != serverWorld.method_27983()) {
            field_1687 = new class_638(serverWorld.method_27983(), SEED);
            field_1724 = null;
        }
        if (field_1724 == null || field_1724.method_5628() != serverPlayer.method_5628()) {
            if (field_1724 != null) field_1687.entities.remove(field_1724);
            field_1724 = new class_746(this, field_1687);
            field_1724.method_31471(new class_2604(serverPlayer));
            field_1687.method_8649(field_1724);
        }
        field_1687.blockStates.keySet().removeIf(pos -> !serverWorld.blockStates.containsKey(pos));
        field_1687.blockEntities.keySet().removeIf(pos -> !serverWorld.blockStates.containsKey(pos));
        serverWorld.blockStates.forEach((pos, state) -> {
            if (field_1687.method_8320(pos) != state) field_1687.method_8501(pos, state);
        });
        Map<Integer, class_1297> serverEntities = new HashMap<>();
        for (class_1297 entity : serverWorld.entities) {
            if (!entity.method_31481()) serverEntities.put(entity.method_5628(), entity);
        }
        for (class_1297 copy : field_1687.entities) {
            if (!serverEntities.containsKey(copy.method_5628())) copy.method_31472();
        }
        field_1687.entities.removeIf(class_1297::method_31481);
        for (class_1297 entity : serverEntities.values()) {
            class_1297 copy = field_1687.method_8469(entity.method_5628());
            if (copy == null) {
                // Players other than the local one are never copied to the client world, whereas
                // the game spawns the others it tracks.
                if (entity instanceof class_1657) continue;
                copy = entity.method_5864().method_5883(field_1687);
                copy.method_31471(new class_2604(entity));
                field_1687.method_8649(copy);
            }
            copyState(entity, copy);
        }
        for (int slot = 0; slot < serverPlayer.method_31548().method_5439(); slot++) {
            field_1724.method_31548().method_5447(slot, serverPlayer.method_31548().method_5438(slot).method_7972());
        }
        field_1724.method_31548().field_7545 = serverPlayer.method_31548().field_7545;
    }

    private static void copyState(class_1297 from, class_1297 to) {
        to.method_22862();
        to.method_5814(from.method_23317(), from.method_23318(), from.method_23321());
        to.method_18799(from.method_18798());
        to.method_36456(from.method_36454());
        to.method_36457(from.method_36455());
        to.field_6012 = from.field_6012;
        // The client entity receives references to the server entity's tracked values, so a
        // mutable value is shared, whereas the game's packets give the client its own copies.
        to.field_6011.copyAllFrom(from.field_6011);
        if (from instanceof class_1309 living && to instanceof class_1309 copy) {
            copy.field_6220 = copy.field_6283;
            copy.field_6259 = copy.field_6241;
            copy.field_6283 = living.field_6283;
            copy.field_6241 = living.field_6241;
            copy.field_6235 = living.field_6235;
            copy.field_6213 = living.field_6213;
            copy.copyStatusEffects(living);
        }
    }

    /**
     * One frame (a 60 fps frame: a third of a tick): the game renderer's world pass (world render events, the
     * entities below, particles, clouds) and the HUD.
     */
    public void method_1523(boolean tick) {
        runTasks();
        if (tick) method_1574();
        // Each frame adds a fixed third of a tick, capped at one, whereas the game uses measured
        // wall-clock time.
        partialTick = Math.min(1, partialTick + FRAME_TICKS);
        deltaTracker.set(FRAME_TICKS, partialTick);
        field_1773.method_3192(deltaTracker, tick);
    }

    /** The world renderer's entity pass, as the game's dispatchers do it: each entity and block entity at its spot relative to the camera. */
    private void renderEntities(WorldRenderContext context) {
        class_243 camera = context.camera().method_19326();
        float tickDelta = context.tickCounter().method_60637(false);
        class_4587 matrices = context.matrixStack();
        class_898 dispatcher = EntityRendererRegistry.DISPATCHER;
        for (class_1297 entity : new ArrayList<>(field_1687.entities)) {
            double x = class_3532.method_16436(tickDelta, entity.field_6014, entity.method_23317()) - camera.field_1352;
            double y = class_3532.method_16436(tickDelta, entity.field_6036, entity.method_23318()) - camera.field_1351;
            double z = class_3532.method_16436(tickDelta, entity.field_5969, entity.method_23321()) - camera.field_1350;
            float yaw = class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454());
            // The local player is drawn every frame, whereas the game skips the camera entity in
            // first person.
            if (entity == field_1724) {
                matrices.method_22903();
                matrices.method_22904(x, y, z);
                playerRenderer.method_4215(field_1724, yaw, tickDelta, matrices, context.consumers(), FULL_LIGHT);
                matrices.method_22909();
            } else if (dispatcher.method_3950(entity, field_1773.worldRenderer.frustum, camera.field_1352, camera.field_1351, camera.field_1350)) {
                dispatcher.method_3954(entity, x, y, z, yaw, tickDelta, matrices, context.consumers(), FULL_LIGHT);
            }
        }
        for (class_2586 blockEntity : new ArrayList<>(field_1687.blockEntities.values())) {
            renderBlockEntity(blockEntity, camera, tickDelta, context);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_2586> void renderBlockEntity(T blockEntity, class_243 camera, float tickDelta, WorldRenderContext context) {
        class_827<T> renderer = (class_827<T>) class_5616.getRenderer(blockEntity.method_11017());
        if (renderer == null) return;
        class_2338 pos = blockEntity.method_11016();
        context.matrixStack().method_22903();
        context.matrixStack().method_22904(pos.method_10263() - camera.field_1352, pos.method_10264() - camera.field_1351, pos.method_10260() - camera.field_1350);
        renderer.method_3569(blockEntity, tickDelta, context.matrixStack(), context.consumers(), FULL_LIGHT, class_4608.field_21444);
        context.matrixStack().method_22909();
    }
}
