// Stand-in for the game's tool material (class_1832): its attack damage bonus.
package net.minecraft;

public interface class_1832 {
    float method_8028();
}
