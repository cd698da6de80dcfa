// Stand-in for the game's World (class_1937): entities, players, blocks, a seeded random, time; sounds and particles recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Blocks live in a plain map, so a position never set reads as null and counts as air, while the
 * game gives an air state there; a stored air state does not count as air here.
 */
public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));

    public record Sound(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) { }

    public record Particle(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed, class_3222 viewer) { }

    public final boolean field_9236;
    public final class_5819 field_9229;
    private final class_5321<class_1937> registryKey;
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> blockStates = new HashMap<>();
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<class_2338, class_5558<class_2586>> tickers = new HashMap<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    protected long time;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, long seed) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
        this.field_9229 = class_5819.method_43049(seed);
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public class_1266 method_8404(class_2338 pos) {
        return new class_1266(time);
    }

    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e instanceof class_1657 p && !p.method_31481()) {
                players.add(p);
            }
        }
        return players;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) {
            if (e.method_5628() == id && !e.method_31481()) {
                return e;
            }
        }
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !(e instanceof class_1657 p && p.method_7325()));
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    /**
     * The excluded player is ignored and every sound is recorded, while the game's server world
     * leaves that player out when it sends the sound.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, category, x, y, z, volume, pitch));
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public class_2680 method_8320(class_2338 pos) {
        return blockStates.get(pos);
    }

    /** Whether no block is at pos (the game's air check, inherited from its world view). */
    public boolean method_22347(class_2338 pos) {
        return method_8320(pos) == null;
    }

    /**
     * Always returns true and always rebuilds the block entity, even for the state already there,
     * while the game returns false and keeps the block entity when nothing changes.
     */
    @SuppressWarnings("unchecked")
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blockStates.put(pos, state);
        class_2586 old = blockEntities.remove(pos);
        if (old != null) {
            old.method_11012();
        }
        tickers.remove(pos);
        if (state.method_26204() instanceof class_2237 block) {
            class_2586 be = block.method_10123(pos, state);
            be.method_31662(this);
            blockEntities.put(pos, be);
            class_5558<?> ticker = block.method_31645(this, state, be.method_11017());
            if (ticker != null) {
                tickers.put(pos, (class_5558<class_2586>) ticker);
            }
        }
        return true;
    }

    /** One game tick of the world's entities and block entities; removed entities are dropped at the end. */
    protected void tickWorld() {
        time++;
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481()) {
                e.method_22862();
                e.field_6012++;
                e.method_5773();
                e.updateTracking();
            }
        }
        for (Map.Entry<class_2338, class_5558<class_2586>> t : new ArrayList<>(tickers.entrySet())) {
            class_2586 be = blockEntities.get(t.getKey());
            if (be != null && !be.method_11015()) {
                t.getValue().method_31703(this, t.getKey(), be.method_11010(), be);
            }
        }
        entities.removeIf(class_1297::method_31481);
    }
}
