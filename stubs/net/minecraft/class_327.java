// Stand-in for the game's text renderer (class_327): the default font's text width.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
