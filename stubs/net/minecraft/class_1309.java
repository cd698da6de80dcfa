// Stand-in for the game's living entity (class_1309): health, damage with hurt time, death, status effects, item use.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Byte> LIVING_FLAGS = class_2945.method_12791(class_1309.class, class_2943.field_13319);
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);

    private final class_5131 attributes;
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    public int field_6235;
    public int field_6213;
    protected float field_6253;
    protected boolean field_6272;
    public float field_6283;
    public float field_6220;
    public float field_6241;
    public float field_6259;
    public boolean field_6252;
    public class_1268 field_6266 = class_1268.field_5808;
    protected class_1799 field_6277 = class_1799.field_8037;
    protected int field_6222;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = new class_5131(class_5135.method_26873(type));
        method_6033(method_6063());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(LIVING_FLAGS, (byte) 0);
        builder.method_56912(HEALTH, 1.0f);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // The game also saves hurt time, death time, absorption, active effects, attributes and
        // more; this stub keeps health alone.
        nbt.method_10548("Health", method_6032());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) {
            method_6033(nbt.method_10583("Health"));
        }
    }

    public float method_6032() {
        return field_6011.method_12789(HEALTH);
    }

    public void method_6033(float health) {
        field_6011.method_12778(HEALTH, Math.max(0.0f, Math.min(health, method_6063())));
    }

    public float method_6063() {
        return (float) attributes.method_26852(class_5134.field_23716);
    }

    public boolean method_29504() {
        return method_6032() <= 0.0f;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && method_6032() > 0.0f;
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    @Override
    public void method_5773() {
        field_6220 = field_6283;
        field_6259 = field_6241;
        super.method_5773();
        if (field_6235 > 0) {
            field_6235--;
        }
        if (field_6008 > 0) {
            field_6008--;
        }
        if (method_29504()) {
            method_6153();
        }
        if (!method_37908().field_9236) {
            tickStatusEffects();
        }
        tickActiveItemStack();
    }

    @Override
    protected double getGravity() {
        return 0.08;
    }

    /** The game's living travel: move by velocity, then gravity and air (or ground) drag. */
    @Override
    protected void tickMotion() {
        moveBy(method_18798());
        class_243 v = method_18798();
        // Ground drag is fixed at 0.6 times 0.91, where the game takes the slipperiness of the
        // block underneath, so ice and slime behave like ordinary ground here; movement input is
        // not applied either.
        double drag = method_24828() ? 0.6 * 0.91 : 0.91;
        method_18800(v.field_1352 * drag, (v.field_1351 - method_56989()) * 0.98, v.field_1350 * drag);
    }

    /** Damage as the game does it: shield, invulnerability window, armor, health, knockback, death. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504()) {
            return false;
        }
        boolean blocked = false;
        if (amount > 0.0f && method_6061(source)) {
            amount = 0.0f;
            blocked = true;
        }
        boolean hurt = true;
        // No damage kind skips this 10-tick window here, unlike the game, where sources tagged to
        // bypass the cooldown ignore it.
        if (field_6008 > 10) {
            if (amount <= field_6253) {
                return false;
            }
            method_6074(source, amount - field_6253);
            field_6253 = amount;
            hurt = false;
        } else {
            field_6253 = amount;
            field_6008 = 20;
            method_6074(source, amount);
            field_6235 = 10;
        }
        class_243 from = source.method_5510();
        if (hurt && !blocked && from != null) {
            method_6005(0.4, from.field_1352 - method_23317(), from.field_1350 - method_23321());
        }
        if (method_29504()) {
            method_6078(source);
        } else if (hurt) {
            method_6013(source);
        }
        return !blocked;
    }

    /** Takes the damage off health, lowered by armor unless the source bypasses it. */
    protected void method_6074(class_1282 source, float amount) {
        if (!source.bypassesArmor()) {
            float armor = (float) attributes.method_26852(class_5134.field_23724);
            // Armor toughness is left out, so this matches the game only at zero toughness; the
            // Resistance effect, protection enchantments and absorption do not lower the damage
            // either.
            float reduction = Math.max(armor * 0.2f, Math.min(20.0f, armor - amount / 2.0f));
            amount *= 1.0f - reduction / 25.0f;
        }
        if (amount != 0.0f) {
            method_6033(method_6032() - amount);
        }
    }

    public void method_6005(double strength, double x, double z) {
        if (x * x + z * z < 1.0E-5) {
            return;
        }
        class_243 velocity = method_18798();
        class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
        method_18800(velocity.field_1352 / 2.0 - push.field_1352, velocity.field_1351, velocity.field_1350 / 2.0 - push.field_1350);
        field_6037 = true;
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected void method_6013(class_1282 source) {
        class_3414 sound = method_6011(source);
        if (sound != null) {
            method_5783(sound, 1.0f, 1.0f);
        }
    }

    public void method_6078(class_1282 source) {
        if (method_31481() || field_6272) {
            return;
        }
        field_6272 = true;
        if (!method_37908().field_9236) {
            method_16078();
        }
    }

    /** Drops what the entity carries; living entities in general carry nothing. */
    protected void method_16078() {
    }

    /** Counts the death animation; after 20 ticks the body is removed (players wait for respawn). */
    protected void method_6153() {
        field_6213++;
        if (field_6213 >= 20 && !method_37908().field_9236 && !method_31481() && !(this instanceof class_1657)) {
            // The game removes a dead body with the killed reason; this stub discards it instead.
            method_31472();
        }
    }

    @Override
    public void method_5768() {
        method_5643(method_48923().method_51847(), Float.MAX_VALUE);
    }

    public boolean method_6092(class_1293 effect) {
        class_1293 old = activeStatusEffects.get(effect.method_5579());
        // A new instance replaces the old one outright unless the old is at least as strong and as
        // long, so a weaker but longer effect overwrites a stronger one; the game keeps the
        // stronger one and holds the longer one as a hidden effect.
        if (old != null && old.method_5578() >= effect.method_5578() && old.method_5584() >= effect.method_5584()) {
            return false;
        }
        activeStatusEffects.put(effect.method_5579(), effect);
        if (old == null && !method_37908().field_9236) {
            effect.method_5579().comp_349().method_58620(this, effect.method_5578());
        }
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return activeStatusEffects.containsKey(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        class_1293 removed = activeStatusEffects.remove(effect);
        if (removed != null) {
            effect.comp_349().method_5562(attributes);
        }
        return removed != null;
    }

    /** The effects the game's packets bring to the client's copy of this entity. */
    void copyStatusEffects(class_1309 from) {
        activeStatusEffects.clear();
        activeStatusEffects.putAll(from.activeStatusEffects);
    }

    private void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(activeStatusEffects.values())) {
            if (!effect.method_5585(this) && activeStatusEffects.get(effect.method_5579()) == effect) {
                method_6016(effect.method_5579());
            }
        }
    }

    /** Non-player living entities hold nothing. */
    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_18808(class_1799 weapon) {
        return class_1799.field_8037;
    }

    public void method_6104(class_1268 hand) {
        field_6252 = true;
        field_6266 = hand;
    }

    /** Starts using the stack in that hand for its item's use time. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            field_6277 = stack;
            field_6222 = stack.method_7909().method_7881(stack, this);
            field_6011.method_12778(LIVING_FLAGS, (byte) (hand == class_1268.field_5810 ? 3 : 1));
        }
    }

    public boolean method_6115() {
        return (field_6011.method_12789(LIVING_FLAGS) & 1) != 0;
    }

    public class_1268 method_6058() {
        return (field_6011.method_12789(LIVING_FLAGS) & 2) != 0 ? class_1268.field_5810 : class_1268.field_5808;
    }

    public class_1799 method_6030() {
        return field_6277;
    }

    private void tickActiveItemStack() {
        if (!method_6115() || field_6277.method_7960()) {
            return;
        }
        if (method_5998(method_6058()) != field_6277) {
            method_6021();
            return;
        }
        field_6277.method_7909().method_7852(method_37908(), this, field_6277, field_6222);
        // When use time runs out, use just stops; the game's finish hook, such as eating or
        // drinking and the stack it leaves in hand, never runs here.
        if (--field_6222 <= 0) {
            method_6021();
        }
    }

    /** Release: the item's release hook runs with the ticks still left, then use stops. */
    public void method_6075() {
        if (!field_6277.method_7960()) {
            field_6277.method_7909().method_7840(field_6277, method_37908(), this, field_6222);
        }
        method_6021();
    }

    public void method_6021() {
        field_6011.method_12778(LIVING_FLAGS, (byte) 0);
        field_6277 = class_1799.field_8037;
        field_6222 = 0;
    }

    /** Blocking: a block-type item held up for at least 5 ticks. */
    public boolean method_6039() {
        return method_6115() && field_6277.method_7909().method_7853(field_6277) == class_1839.field_8949
                && field_6277.method_7909().method_7881(field_6277, this) - field_6222 >= 5;
    }

    /** A blocking entity stops a hit that does not bypass shields and comes from in front of it. */
    public boolean method_6061(class_1282 source) {
        class_243 from = source.method_5510();
        if (source.bypassesArmor() || !method_6039() || from == null) {
            return false;
        }
        double yaw = Math.toRadians(field_6241);
        class_243 toSelf = method_19538().method_1020(from);
        class_243 flat = new class_243(toSelf.field_1352, 0.0, toSelf.field_1350).method_1029();
        return flat.field_1352 * -Math.sin(yaw) + flat.field_1350 * Math.cos(yaw) < 0.0;
    }
}
