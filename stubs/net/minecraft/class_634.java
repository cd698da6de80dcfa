// Stand-in for the game's client play network handler (class_634): only passed to connection event listeners.
package net.minecraft;

public class class_634 {
}
