// Stand-in for the game's baked model (class_1087): a loaded model, known by its model id.
package net.minecraft;

public interface class_1087 {
    class_1091 id();
}
