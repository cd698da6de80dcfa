// Stand-in for the game's block colors (class_324): passed to the model loader.
package net.minecraft;

public class class_324 {
}
