// Stand-in for the game's damage source factory (class_8109), one per world: fixed kinds are shared instances.
package net.minecraft;

public class class_8109 {
    private final class_1282 cactus = new class_1282("cactus", false, null, null);
    private final class_1282 outOfWorld = new class_1282("outOfWorld", true, null, null);
    private final class_1282 magic = new class_1282("magic", true, null, null);
    private final class_1282 genericKill = new class_1282("genericKill", true, null, null);

    public class_1282 method_48826() {
        return cactus;
    }

    public class_1282 method_48829() {
        return outOfWorld;
    }

    public class_1282 method_48831() {
        return magic;
    }

    public class_1282 method_51847() {
        return genericKill;
    }

    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282("mob", false, attacker, attacker);
    }

    public class_1282 method_48811(class_1297 source, class_1309 attacker) {
        return new class_1282("mob", false, source, attacker);
    }

    /**
     * Always named explosion here; the game uses its player-explosion type when both source and
     * attacker are given.
     */
    public class_1282 method_48819(class_1297 source, class_1297 attacker) {
        return new class_1282("explosion", false, source, attacker);
    }
}
