// Stand-in for the game's damage source (class_1282): its kind, the direct source entity and the attacker.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final boolean bypassesArmor;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(String name, boolean bypassesArmor, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.bypassesArmor = bypassesArmor;
        this.source = source;
        this.attacker = attacker;
    }

    public String method_5525() {
        return name;
    }

    /** Armor and shields do not stop it (the game's bypasses_armor tag, part of bypasses_shield). */
    public boolean bypassesArmor() {
        return bypassesArmor;
    }

    public class_1297 method_5526() {
        return source;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public class_243 method_5510() {
        return source == null ? null : source.method_19538();
    }
}
