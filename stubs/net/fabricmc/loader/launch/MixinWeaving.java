// Stand-in for the loader's mixin setup: starts the Mixin library and weaves game classes as the JVM defines them.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinWeaving {
    private static IMixinTransformer transformer;
    private static Throwable failure;
    private static final List<String> mixinPackages = new ArrayList<>();
    private static final Map<String, List<String>> targets = new LinkedHashMap<>();

    /** Applies the configs' mixins to every game class defined from now on; their targets are loaded (woven) here. */
    public static synchronized void install(List<String> configs) throws IOException, ClassNotFoundException {
        if (transformer != null) return;
        MixinBootstrap.init();
        // The side is fixed to client; Fabric Loader sets it from the environment it was launched
        // in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : configs) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(StandInMixinService.LOADER.getResourceAsStream(config), StandardCharsets.UTF_8)).getAsJsonObject();
            mixinPackages.add(json.get("package").getAsString().replace('.', '/') + "/");
            addTargets(json);
            Mixins.addConfiguration(config);
        }
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        Instrumentation instrumentation = ByteBuddyAgent.install();
        for (Class<?> loaded : instrumentation.getAllLoadedClasses()) {
            if (targets.containsKey(loaded.getName())) {
                throw new IllegalStateException(loaded.getName() + " was loaded before the mixins were installed:"
                        + " call Launcher.boot() before any game class is linked (in tests: from a LauncherSessionListener)");
            }
        }
        // Weaving goes through a JVM agent rather than a class loader of its own as in Fabric
        // Loader, so only classes defined after this point are transformed and redefinitions are
        // skipped.
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null || !woven(name)) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    // Only the first failure is kept and surfaced later by check(), whereas under
                    // Fabric Loader a weaving error makes loading that class fail at once.
                    if (failure == null) failure = t;
                    return null;
                }
            }
        });
        for (String target : targets.keySet()) Class.forName(target, false, StandInMixinService.LOADER);
        check();
    }

    /** Each woven class with the mixins applied to it. */
    public static Map<String, List<String>> targets() {
        return targets;
    }

    /** Fails when a class could not be woven (the JVM itself ignores a transformer's exceptions). */
    public static void check() {
        if (failure != null) throw new IllegalStateException("mixin weaving failed", failure);
    }

    /** Reads the classes named in the @Mixin annotations of the config's common and client mixins. */
    private static void addTargets(JsonObject json) throws IOException, ClassNotFoundException {
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        for (String side : new String[] {"mixins", "client"}) {
            if (!json.has(side)) continue;
            for (JsonElement mixin : json.getAsJsonArray(side)) {
                ClassNode node = service.getClassNode(json.get("package").getAsString() + "." + mixin.getAsString());
                for (AnnotationNode annotation : node.invisibleAnnotations) {
                    if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
                    for (int i = 0; i < annotation.values.size(); i += 2) {
                        if (!(annotation.values.get(i + 1) instanceof List<?> values)) continue;
                        for (Object value : values) {
                            String target = value instanceof Type type ? type.getClassName() : ((String) value).replace('/', '.');
                            targets.computeIfAbsent(target, t -> new ArrayList<>()).add(node.name.substring(node.name.lastIndexOf('/') + 1));
                        }
                    }
                }
            }
        }
    }

    private static boolean woven(String name) {
        // Classes outside net/minecraft/ and the configs' mixin packages never reach Mixin, so a
        // mixin aimed at another library's class has no effect here; Fabric Loader's class loader
        // passes other mods' classes to Mixin too.
        return name.startsWith("net/minecraft/") || mixinPackages.stream().anyMatch(name::startsWith);
    }
}
