// Stand-in for the game's tracked data handler registry (class_2943): the handlers the mod's tracked data uses.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_2943 {
    public static final class_2941<Integer> field_13327 = new class_2941<>();
    public static final class_2941<Byte> field_13319 = new class_2941<>();
    public static final class_2941<Float> field_13320 = new class_2941<>();
    public static final class_2941<class_1799> field_13322 = new class_2941<>();
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>();
}
