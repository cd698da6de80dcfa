// Stand-in for the game's client-side player base (class_742): a player living in a client world.
package net.minecraft;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world) {
        super(world);
    }
}
