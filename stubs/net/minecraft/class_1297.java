// Stand-in for the game's entity base class (class_1297): position, velocity, rotation, box, ticking, removal, tracked data.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 field_6002;
    private int id = CURRENT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private class_238 box;
    private float yaw;
    private float pitch;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    public float field_5982;
    public float field_6004;
    public int field_6012;
    public int field_6008;
    public boolean field_6037;
    public boolean field_5960;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean removed;
    private final Set<class_3222> trackedBy = new HashSet<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
        this.box = boxAt(pos);
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56916();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    public class_2487 method_5647(class_2487 nbt) {
        // Unlike the game, which also saves motion, fall distance, fire, air and other state and
        // stores position and rotation as lists, this stub writes only the UUID, separate X, Y and
        // Z doubles and yaw and pitch floats.
        nbt.method_25927("UUID", uuid);
        nbt.method_10549("X", pos.field_1352);
        nbt.method_10549("Y", pos.field_1351);
        nbt.method_10549("Z", pos.field_1350);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        uuid = nbt.method_25926("UUID");
        method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        method_5749(nbt);
    }

    public class_1299<?> method_5864() {
        return type;
    }

    /**
     * The game returns a custom name first when one is set; this stub always gives the type's
     * translated name.
     */
    public class_2561 method_5476() {
        return class_2561.method_43471(type.method_5882());
    }

    public class_1937 method_37908() {
        return field_6002;
    }

    public void method_51502(class_1937 world) {
        this.field_6002 = world;
    }

    public MinecraftServer method_5682() {
        return field_6002 instanceof class_3218 w ? w.method_8503() : null;
    }

    public class_8109 method_48923() {
        return field_6002.method_48963();
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    // The world calls this before each tick, as the game does: last tick's position and rotation become the previous ones.
    public void method_22862() {
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public void method_5773() {
        tickMotion();
    }

    // Moves by velocity with this entity's gravity; living entities and projectiles override it with their own motion.
    protected void tickMotion() {
        if (velocity.method_1027() == 0 && method_56989() == 0) {
            return;
        }
        velocity = velocity.method_1023(0, method_56989(), 0);
        moveBy(velocity);
    }

    // Gravity for this kind of entity; the game's own value is read through method_56989.
    protected double getGravity() {
        return 0.0;
    }

    public final double method_56989() {
        return method_5740() ? 0.0 : getGravity();
    }

    // Moves the box by the given offset, stopped by solid blocks unless no-clip; sets on-ground when a fall is stopped.
    public void moveBy(class_243 movement) {
        if (field_5960) {
            method_33574(pos.method_1019(movement));
            return;
        }
        double[] move = {movement.field_1351, movement.field_1352, movement.field_1350};
        // Vertical movement is resolved first, then always X before Z, with no stepping up; the
        // game moves along the larger horizontal component first and lets entities step up by
        // their step height.
        int[] axes = {1, 0, 2};
        class_238 b = box;
        for (int i = 0; i < 3; i++) {
            int axis = axes[i];
            double d = clip(b, axis, move[i]);
            b = offset(b, axis, d);
            if (d != move[i]) {
                if (axis == 1) {
                    onGround = move[i] < 0;
                }
                velocity = new class_243(axis == 0 ? 0 : velocity.field_1352, axis == 1 ? 0 : velocity.field_1351, axis == 2 ? 0 : velocity.field_1350);
            } else if (axis == 1 && d != 0) {
                onGround = false;
            }
        }
        method_5814((b.field_1323 + b.field_1320) / 2, b.field_1322, (b.field_1321 + b.field_1324) / 2);
    }

    private static class_238 offset(class_238 b, int axis, double d) {
        return new class_238(b.field_1323 + (axis == 0 ? d : 0), b.field_1322 + (axis == 1 ? d : 0), b.field_1321 + (axis == 2 ? d : 0),
                b.field_1320 + (axis == 0 ? d : 0), b.field_1325 + (axis == 1 ? d : 0), b.field_1324 + (axis == 2 ? d : 0));
    }

    private static double min(class_238 b, int axis) {
        return axis == 0 ? b.field_1323 : axis == 1 ? b.field_1322 : b.field_1321;
    }

    private static double max(class_238 b, int axis) {
        return axis == 0 ? b.field_1320 : axis == 1 ? b.field_1325 : b.field_1324;
    }

    // How far the box can go along one axis before a block (taken as a full cube) stops it.
    private double clip(class_238 b, int axis, double d) {
        // Any non-null block state stops movement as a full cube, and with no stored states
        // nothing collides; the game uses each state's own collision shape instead.
        if (d == 0 || field_6002.blockStates.isEmpty()) {
            return d;
        }
        class_238 reach = offset(b, axis, d);
        reach = new class_238(Math.min(b.field_1323, reach.field_1323), Math.min(b.field_1322, reach.field_1322), Math.min(b.field_1321, reach.field_1321),
                Math.max(b.field_1320, reach.field_1320), Math.max(b.field_1325, reach.field_1325), Math.max(b.field_1324, reach.field_1324));
        for (int x = (int) Math.floor(reach.field_1323); x < reach.field_1320; x++) {
            for (int y = (int) Math.floor(reach.field_1322); y < reach.field_1325; y++) {
                for (int z = (int) Math.floor(reach.field_1321); z < reach.field_1324; z++) {
                    if (field_6002.method_8320(new class_2338(x, y, z)) == null) {
                        continue;
                    }
                    int[] c = {x, y, z};
                    boolean overlaps = true;
                    for (int o = 0; o < 3; o++) {
                        if (o != axis && (max(b, o) <= c[o] || min(b, o) >= c[o] + 1)) {
                            overlaps = false;
                        }
                    }
                    if (overlaps && d > 0 && c[axis] >= max(b, axis) - 1.0E-7) {
                        d = Math.min(d, c[axis] - max(b, axis));
                    } else if (overlaps && d < 0 && c[axis] + 1 <= min(b, axis) + 1.0E-7) {
                        d = Math.max(d, c[axis] + 1 - min(b, axis));
                    }
                }
            }
        }
        return d;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    private class_238 boxAt(class_243 p) {
        double w = type.method_17685() / 2.0;
        return new class_238(p.field_1352 - w, p.field_1351, p.field_1350 - w, p.field_1352 + w, p.field_1351 + type.method_17686(), p.field_1350 + w);
    }

    public class_238 method_5829() {
        return box;
    }

    public float method_17682() {
        return type.method_17686();
    }

    public float method_5751() {
        return method_17682() * 0.85f;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public double method_23320() {
        return pos.field_1351 + method_5751();
    }

    public class_243 method_33571() {
        return new class_243(pos.field_1352, method_23320(), pos.field_1350);
    }

    public class_243 method_30950(float delta) {
        return new class_243(field_6014 + (pos.field_1352 - field_6014) * delta, field_6036 + (pos.field_1351 - field_6036) * delta,
                field_5969 + (pos.field_1350 - field_5969) * delta);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_2338 method_23312() {
        return class_2338.method_49637(pos.field_1352, pos.field_1351 - 0.2, pos.field_1350);
    }

    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
        this.box = boxAt(pos);
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        method_22862();
    }

    public void method_5859(double x, double y, double z) {
        method_5808(x, y, z, yaw, pitch);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public void method_45319(class_243 v) {
        method_18799(velocity.method_1019(v));
    }

    public void method_5762(double x, double y, double z) {
        method_18799(velocity.method_1031(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_5828(float delta) {
        float p = delta == 1.0f ? pitch : field_6004 + (pitch - field_6004) * delta;
        float y = delta == 1.0f ? yaw : field_5982 + (yaw - field_5982) * delta;
        return rotationVector(p, y);
    }

    public class_243 method_5720() {
        return rotationVector(pitch, yaw);
    }

    protected static class_243 rotationVector(float pitch, float yaw) {
        double f = Math.toRadians(pitch);
        double g = Math.toRadians(-yaw);
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(pos.method_1025(other.pos));
    }

    public double method_5707(class_243 p) {
        return pos.method_1025(p);
    }

    public boolean method_5974(double distanceSq) {
        double d = (box.field_1320 - box.field_1323 + box.field_1325 - box.field_1322 + box.field_1324 - box.field_1321) / 3.0 * 64.0;
        return distanceSq < d * d;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        field_6002.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15254, volume, pitch);
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_48922(class_1282 source) {
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        return false;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_30949(class_1297 other) {
        return other.method_30948() && !method_5779(other);
    }

    public boolean method_5779(class_1297 other) {
        return other == this;
    }

    public boolean method_5732() {
        return true;
    }

    public boolean method_5851() {
        return false;
    }

    public void method_5694(class_1657 player) {
    }

    public void method_5837(class_3222 player) {
    }

    public void method_5742(class_3222 player) {
    }

    // Called on a client copy with the snapshot of its server entity.
    public void method_31471(class_2604 packet) {
        method_5838(packet.id);
        method_5826(packet.uuid);
        method_5808(packet.pos.field_1352, packet.pos.field_1351, packet.pos.field_1350, packet.yaw, packet.pitch);
        method_18799(packet.velocity);
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_5650(class_5529 reason) {
        if (!removed) {
            removed = true;
            updateTracking();
            method_36209();
        }
    }

    // The server's entity tracker, run by the world after each tick: the players of this world start and stop tracking it.
    public void updateTracking() {
        if (!(field_6002 instanceof class_3218 world)) {
            return;
        }
        // Every player in the world tracks the entity whatever the distance, unlike the game,
        // whose tracker limits this by the type's tracking range and the view distance.
        List<? extends class_1657> players = removed ? List.of() : world.method_18456();
        trackedBy.removeIf(p -> {
            if (players.contains(p)) {
                return false;
            }
            method_5742(p);
            return true;
        });
        for (class_1657 p : players) {
            if (p != this && p instanceof class_3222 sp && trackedBy.add(sp)) {
                method_5837(sp);
            }
        }
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public void method_5768() {
        method_5650(class_5529.field_26998);
    }

    public void method_36209() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + pos;
    }

    /**
     * Only these two reasons exist here; the game's enum also has reasons for unloading with a
     * chunk or a player and for changing dimension.
     */
    public enum class_5529 {
        field_26998,
        field_26999
    }
}
