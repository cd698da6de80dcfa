// Stand-in for the game's RegistryEntry (class_6880): a value, with its key when it is registered.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    record class_6883<T>(class_5321<T> key, T comp_349) implements class_6880<T> { }
}
