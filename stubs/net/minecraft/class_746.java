// Stand-in for the game's local client player (class_746): the client's player with its movement input.
package net.minecraft;

public class class_746 extends class_742 {
    public class_744 field_3913 = new class_744();

    public class_746(class_310 client, class_638 world) {
        super(world);
    }
}
