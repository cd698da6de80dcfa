// Stand-in for the game's tracked data handler (class_2941): marks the kind of value a tracked entry holds.
package net.minecraft;

public final class class_2941<T> {
}
