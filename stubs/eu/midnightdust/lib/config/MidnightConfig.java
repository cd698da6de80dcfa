// Stand-in for MidnightLib's config (eu.midnightdust.lib.config.MidnightConfig): @Entry statics read from/written to config/<id>.json.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;

public abstract class MidnightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
        String category() default "default";

        String name() default "";
    }

    public static void init(String modid, Class<?> config) {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(modid + ".json");
        // A malformed file makes this stub throw. MidnightLib catches such a failure and writes
        // the defaults instead. An existing file is also never rewritten here, so keys missing
        // from it stay at their defaults without being added.
        try {
            if (Files.exists(path)) {
                try (Reader reader = Files.newBufferedReader(path)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Field field : config.getFields()) {
                        JsonElement value = json.get(field.getName());
                        if (field.isAnnotationPresent(Entry.class) && value != null) {
                            field.set(null, GSON.fromJson(value, field.getGenericType()));
                        }
                    }
                }
            } else {
                JsonObject json = new JsonObject();
                for (Field field : config.getFields()) {
                    if (field.isAnnotationPresent(Entry.class)) {
                        json.add(field.getName(), GSON.toJsonTree(field.get(null), field.getGenericType()));
                    }
                }
                Files.createDirectories(path.getParent());
                Files.writeString(path, GSON.toJson(json));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
