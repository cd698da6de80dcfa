// Stand-in for the game's text renderer (class_327): the default font's line height and text width.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
