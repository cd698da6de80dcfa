// Stand-in for the game's text (class_2561): translatable text; getString gives the key, as the game does with no translation loaded.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_43471(String key) {
        return () -> key;
    }
}
