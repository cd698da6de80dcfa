// Stand-in for the game's options (class_315): the key bindings the client reads each tick.
package net.minecraft;

public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack");
    public final class_304 field_1904 = new class_304("key.use");
    public final class_304 field_1894 = new class_304("key.forward");
    public final class_304 field_1881 = new class_304("key.back");
    public final class_304 field_1913 = new class_304("key.left");
    public final class_304 field_1849 = new class_304("key.right");
    public final class_304 field_1903 = new class_304("key.jump");
    public final class_304 field_1832 = new class_304("key.sneak");
}
