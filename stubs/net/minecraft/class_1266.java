// Stand-in for the game's local difficulty (class_1266), handed to a mob's initialize; the mod's mobs never read it.
package net.minecraft;

public class class_1266 {
    public class_1266(long timeOfDay) {
    }
}
