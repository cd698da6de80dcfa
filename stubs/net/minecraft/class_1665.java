// Stand-in for the game's arrow-type projectile (class_1665): owner, flight that finds block and entity hits and calls the hit hooks.
package net.minecraft;

import java.util.UUID;

/**
 * Moves along its velocity each tick, stops at the first block or the nearest hittable entity on
 * that step, and calls the hit hooks.
 */
public abstract class class_1665 extends class_1297 {
    public class_1666 field_7572 = class_1666.field_7592;
    protected boolean field_7588;
    private int inGroundTime;
    private class_1297 owner;
    private UUID ownerUuid;
    private boolean leftOwner;
    private double damage = 2.0;
    private boolean critical;
    private class_3414 sound;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
        this.sound = method_7440();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    protected abstract class_1799 method_57314();

    protected class_1799 method_7445() {
        return method_57314();
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    public class_1297 method_24921() {
        if (owner == null && ownerUuid != null && method_37908() instanceof class_3218 world) {
            owner = world.method_14190(ownerUuid);
        }
        return owner;
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    // Aims along the shooter's pitch and yaw, adding the shooter's own movement.
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        method_7485(-Math.sin(y) * Math.cos(p), -Math.sin(Math.toRadians(pitch + roll)), Math.cos(y) * Math.cos(p), speed, divergence);
        class_243 v = shooter.method_18798();
        method_18799(method_18798().method_1031(v.field_1352, shooter.method_24828() ? 0.0 : v.field_1351, v.field_1350));
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        double spread = 0.0172275 * divergence;
        class_243 v = new class_243(x, y, z).method_1029().method_1031(
                spread * (field_5974.method_43058() - field_5974.method_43058()),
                spread * (field_5974.method_43058() - field_5974.method_43058()),
                spread * (field_5974.method_43058() - field_5974.method_43058())).method_1021(speed);
        method_18799(v);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350))));
        field_5982 = method_36454();
        field_6004 = method_36455();
    }

    public void method_7444(class_3414 sound) {
        this.sound = sound;
    }

    protected class_3414 method_7440() {
        return class_3417.field_15151;
    }

    /**
     * Always false in this stub, so the no-clip paths never run; the game reads a tracked flag
     * that its no-clip setter changes.
     */
    public boolean method_7441() {
        return false;
    }

    @Override
    protected double getGravity() {
        return 0.05;
    }

    @Override
    protected void tickMotion() {
        boolean clip = method_7441();
        if (!leftOwner) {
            leftOwner = shouldLeaveOwner();
        }
        // The game also checks whether the block the arrow is stuck in changed and lets it fall;
        // here it stays until picked up or 1200 ticks pass.
        if (field_7588 && !clip) {
            if (++inGroundTime >= 1200 && !method_37908().field_9236) {
                method_31472();
            }
            return;
        }
        inGroundTime = 0;
        class_243 from = method_19538();
        class_243 to = from.method_1019(method_18798());
        class_239 hit = raycastBlocks(from, to);
        if (hit != null) {
            to = hit.method_17784();
        }
        class_3966 entityHit = findEntityHit(from, to);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (hit != null && !clip && !method_31481()) {
            method_7488(hit);
            field_6037 = true;
        }
        class_243 v = method_18798();
        double horizontal = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        if (v.method_1027() > 0) {
            method_36456((float) Math.toDegrees(clip ? Math.atan2(-v.field_1352, -v.field_1350) : Math.atan2(v.field_1352, v.field_1350)));
            method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, horizontal)));
        }
        class_243 next = method_19538().method_1019(v);
        // Drag is 0.99 even in water here; the game uses a stronger water drag (0.6 for arrows).
        v = v.method_1021(0.99);
        if (!clip) {
            v = v.method_1023(0, method_56989(), 0);
        }
        method_18799(v);
        method_33574(next);
    }

    // The first solid block (taken as a full cube) on the segment, sampled every tenth of a block.
    private class_3965 raycastBlocks(class_243 from, class_243 to) {
        if (method_37908().blockStates.isEmpty()) {
            return null;
        }
        double length = from.method_1022(to);
        for (double t = 0; t <= length; t += 0.1) {
            class_243 p = length == 0 ? from : from.method_35590(to, t / length);
            class_2338 bp = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (method_37908().method_8320(bp) != null) {
                class_243 at = segmentHit(new class_238(bp.method_10263(), bp.method_10264(), bp.method_10260(),
                        bp.method_10263() + 1, bp.method_10264() + 1, bp.method_10260() + 1), from, to);
                return new class_3965(at != null ? at : p, bp);
            }
        }
        return null;
    }

    private class_238 sweptBox(double grow) {
        class_238 b = method_5829();
        class_243 v = method_18798();
        return new class_238(Math.min(b.field_1323, b.field_1323 + v.field_1352), Math.min(b.field_1322, b.field_1322 + v.field_1351), Math.min(b.field_1321, b.field_1321 + v.field_1350),
                Math.max(b.field_1320, b.field_1320 + v.field_1352), Math.max(b.field_1325, b.field_1325 + v.field_1351), Math.max(b.field_1324, b.field_1324 + v.field_1350)).method_1014(grow);
    }

    // The nearest entity the filter accepts whose box (grown by 0.3) the segment crosses.
    private class_3966 findEntityHit(class_243 from, class_243 to) {
        class_3966 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1297 e : method_37908().method_18467(class_1297.class, sweptBox(1.0))) {
            if (e == this || !method_26958(e)) {
                continue;
            }
            class_243 at = segmentHit(e.method_5829().method_1014(0.3), from, to);
            if (at != null && from.method_1025(at) < bestDist) {
                bestDist = from.method_1025(at);
                best = new class_3966(e, at);
            }
        }
        return best;
    }

    private static class_243 segmentHit(class_238 b, class_243 from, class_243 to) {
        double[] lo = {b.field_1323, b.field_1322, b.field_1321};
        double[] hi = {b.field_1320, b.field_1325, b.field_1324};
        double[] o = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {to.field_1352 - o[0], to.field_1351 - o[1], to.field_1350 - o[2]};
        double enter = 0;
        double exit = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (o[i] < lo[i] || o[i] > hi[i]) {
                    return null;
                }
                continue;
            }
            double t1 = (lo[i] - o[i]) / d[i];
            double t2 = (hi[i] - o[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? from.method_35590(to, enter) : null;
    }

    private boolean shouldLeaveOwner() {
        class_1297 o = method_24921();
        return o == null || !o.method_5829().method_994(sweptBox(1.0));
    }

    protected boolean method_26958(class_1297 entity) {
        if (!entity.method_5863() || !entity.method_5805()) {
            return false;
        }
        class_1297 o = method_24921();
        return o == null || leftOwner || !o.method_5779(entity);
    }

    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hit instanceof class_3965 blockHit) {
            method_24920(blockHit);
        }
    }

    /**
     * Unlike the game, a burning arrow does not set the target alight and there is no piercing.
     */
    protected void method_7454(class_3966 hit) {
        class_1297 target = hit.method_17782();
        int amount = (int) Math.ceil(Math.min(method_18798().method_1033() * damage, Integer.MAX_VALUE));
        if (critical) {
            amount += field_5974.method_43048(amount / 2 + 2);
        }
        class_1297 o = method_24921();
        class_1282 source = method_48923().method_48811(this, o instanceof class_1309 living ? living : null);
        if (target.method_5643(source, amount)) {
            method_5783(sound, 1.0f, 1.2f / (field_5974.method_43057() * 0.2f + 0.9f));
            method_31472();
        } else {
            method_18799(method_18798().method_1021(-0.1));
            method_36456(method_36454() + 180.0f);
            if (!method_37908().field_9236 && method_18798().method_1027() < 1.0E-7) {
                method_31472();
            }
        }
    }

    protected void method_24920(class_3965 hit) {
        class_243 v = hit.method_17784().method_1020(method_19538());
        method_18799(v);
        class_243 back = v.method_1029().method_1021(0.05);
        method_33574(method_19538().method_1020(back));
        method_5783(sound, 1.0f, 1.2f / (field_5974.method_43057() * 0.2f + 0.9f));
        // The game also clears the critical flag and piercing state on a block hit; this stub does
        // not.
        field_7588 = true;
        sound = class_3417.field_15151;
    }

    protected boolean method_34713(class_1657 player) {
        // Only the allowed mode gives the arrow back; in the game the creative-only mode also lets
        // a creative player pick it up, without an item.
        return field_7572 == class_1666.field_7593 && player.method_31548().method_7394(method_7445());
    }

    @Override
    public void method_5694(class_1657 player) {
        if (!method_37908().field_9236 && (field_7588 || method_7441()) && method_34713(player)) {
            method_31472();
        }
    }

    /**
     * Saves less than the game: no in-ground time, critical flag or arrow stack, so a reloaded
     * arrow restarts its 1200-tick count.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10549("damage", damage);
        nbt.method_10567("inGround", (byte) (field_7588 ? 1 : 0));
        nbt.method_10567("pickup", (byte) field_7572.ordinal());
        if (ownerUuid != null) {
            nbt.method_25927("Owner", ownerUuid);
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        damage = nbt.method_10574("damage");
        field_7588 = nbt.method_10571("inGround") != 0;
        field_7572 = class_1666.values()[nbt.method_10571("pickup")];
        if (nbt.method_25928("Owner")) {
            ownerUuid = nbt.method_25926("Owner");
            owner = null;
        }
    }

    public enum class_1666 {
        field_7592,
        field_7593,
        field_7594
    }
}
