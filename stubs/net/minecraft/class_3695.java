// Stand-in for the game's profiler (class_3695): passed to the model loader.
package net.minecraft;

public interface class_3695 {
}
