// Stand-in for the game's vertex format constants (class_290).
package net.minecraft;

public class class_290 {
    public static final class_293 field_1575 = new class_293("position_tex");
    public static final class_293 field_1576 = new class_293("position_color");
    public static final class_293 field_1580 = new class_293("position_color_tex_overlay_light_normal");
}
