// Stand-in for the game's integrated server: its worlds by key, its players, queued tasks and the server tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
    /**
     * Every world gets this one fixed seed, while the game takes its seed from the save's
     * generation settings.
     */
    private static final long SEED = 0x5EEDL;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** The overworld, then one world per dimension id (data/<namespace>/dimension/<path>.json). */
    public void createWorlds(List<class_2960> dimensions) {
        addWorld(new class_3218(this, class_1937.field_25179, SEED));
        for (class_2960 id : dimensions) addWorld(new class_3218(this, class_5321.method_29179(class_7924.field_41223, id), SEED));
    }

    private void addWorld(class_3218 world) {
        worlds.put(world.method_27983(), world);
    }

    /** One player joins the overworld at its spawn point. */
    public class_3222 joinPlayer() {
        class_3218 overworld = method_30002();
        class_3222 player = new class_3222(this, overworld);
        class_2338 spawn = overworld.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, overworld.method_43127(), 0);
        overworld.method_8649(player);
        return player;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public List<class_3222> getPlayers() {
        List<class_3222> players = new ArrayList<>();
        for (class_3218 world : worlds.values()) for (class_1657 p : world.method_18456()) players.add((class_3222) p);
        return players;
    }

    public class_3222 getPlayer(UUID uuid) {
        for (class_3222 player : getPlayers()) if (player.method_5667().equals(uuid)) return player;
        return null;
    }

    /** Queued like a packet handed to the server thread: runs before the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    private void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /**
     * Only the queued tasks, the start and end tick events and the world ticks run here; the
     * game's tick also does more, such as autosaving and ticking the network.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        runTasks();
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : new ArrayList<>(worlds.values())) world.method_18765(shouldKeepTicking);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
