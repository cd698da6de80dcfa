// Stand-in for the Fabric loader's launcher and the game's start: mixins, entrypoints, integrated server, client, ticks.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * No game class may be named in a way that makes the JVM's verifier load it (e.g. passing a subclass where its
 * superclass is expected): this class is linked before the mixins are installed. The game's own code lives in
 * MinecraftServer and class_310.
 */
public final class Launcher {
    static final ClassLoader LOADER = Launcher.class.getClassLoader();
    public static MinecraftServer server;
    private static ModContainer mod;

    public static synchronized void boot() {
        if (mod != null) return;
        try {
            // Only the first fabric.mod.json the class loader finds is read, so one mod is loaded;
            // Fabric Loader discovers every mod on the classpath and in the mods folder.
            JsonObject json = JsonParser.parseReader(new InputStreamReader(LOADER.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            List<String> mixinConfigs = new ArrayList<>();
            json.getAsJsonArray("mixins").forEach(config -> mixinConfigs.add(config.getAsString()));
            MixinWeaving.install(mixinConfigs);
            Class.forName("net.minecraft.class_1802", true, LOADER); // the game's bootstrap: vanilla items registered first
            mod = new ModContainer(json);
            FabricLoader.getInstance().addMod(mod);
            // The client is built before any entrypoint runs, while Fabric Loader invokes the main
            // and client entrypoints from inside the client's constructor.
            new class_310();
            for (ModInitializer entrypoint : entrypoints("main", ModInitializer.class)) {
                entrypoint.onInitialize();
                System.out.println("Called " + entrypoint.getClass().getName() + ".onInitialize");
            }
            for (ClientModInitializer entrypoint : entrypoints("client", ClientModInitializer.class)) {
                entrypoint.onInitializeClient();
                System.out.println("Called " + entrypoint.getClass().getName() + ".onInitializeClient");
            }
            server = new MinecraftServer();
            server.createWorlds(dimensions());
            class_310.method_1551().joinServer(server, server.joinPlayer());
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("boot failed", e);
        }
        MixinWeaving.check();
    }

    public static void tickServer() {
        server.method_3748(() -> true);
        MixinWeaving.check();
    }

    public static void tickClient() {
        class_310.method_1551().method_1574();
        MixinWeaving.check();
    }

    public static void frame() {
        class_310.method_1551().method_1523(false);
        MixinWeaving.check();
    }

    /** Boots, then every fabric-datagen entrypoint adds its packs and the generator runs them; returns the files written. */
    public static List<Path> runDatagen(Path out) {
        boot();
        try {
            FabricDataGenerator generator = new FabricDataGenerator(out.toAbsolutePath(), mod.getId(), class_7225.class_7874.method_46761());
            for (DataGeneratorEntrypoint entrypoint : entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) entrypoint.onInitializeDataGenerator(generator);
            return generator.method_10315();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The start: boots, then runs --ticks N (default 100) server and client ticks with three frames each, or --datagen DIR. */
    public static void main(String[] args) {
        int ticks = 100;
        for (int i = 0; i < args.length; i++) {
            // Fabric API starts data generation from its fabric-api.datagen system properties
            // rather than from a launch argument.
            if (args[i].equals("--datagen")) {
                List<Path> files = runDatagen(Path.of(args[++i]));
                System.out.println("Data generation wrote " + files.size() + " files under " + Path.of(args[i]).toAbsolutePath());
                return;
            }
            if (args[i].equals("--ticks")) ticks = Integer.parseInt(args[++i]);
        }
        boot();
        System.out.println(Report.afterBoot());
        for (int tick = 0; tick < ticks; tick++) {
            tickServer();
            tickClient();
            for (int frame = 0; frame < 3; frame++) frame();
        }
        System.out.println(Report.afterRun(ticks, ticks * 3));
    }

    static <T> List<T> entrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        JsonObject all = mod.getMetadata().getAsJsonObject("entrypoints");
        if (!all.has(key)) return entrypoints;
        for (JsonElement name : all.getAsJsonArray(key)) {
            // Each entry must be a plain class name; Fabric Loader also accepts objects with a
            // value and an adapter, and method or field references, which getAsString and the
            // no-argument constructor here cannot handle.
            entrypoints.add(type.cast(Class.forName(name.getAsString(), true, LOADER).getDeclaredConstructor().newInstance()));
        }
        return entrypoints;
    }

    /** The ids of the dimension files data/<namespace>/dimension/<name>.json on the classpath. */
    static List<class_2960> dimensions() throws IOException, URISyntaxException {
        List<class_2960> ids = new ArrayList<>();
        for (URL url : Collections.list(LOADER.getResources("data"))) {
            FileSystem jar = url.getProtocol().equals("jar") ? FileSystems.newFileSystem(url.toURI(), Map.of()) : null;
            Path data = jar != null ? jar.getPath("data") : Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(data, 3)) {
                for (Path file : files.toList()) {
                    Path relative = data.relativize(file);
                    String name = file.getFileName().toString();
                    if (relative.getNameCount() == 3 && relative.getName(1).toString().equals("dimension") && name.endsWith(".json")) {
                        ids.add(class_2960.method_60655(relative.getName(0).toString(), name.substring(0, name.length() - 5)));
                    }
                }
            }
            if (jar != null) jar.close();
        }
        return ids;
    }
}
