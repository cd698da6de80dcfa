// Stand-in for the game's tracked data key (class_2940): an id within the entity's class chain.
package net.minecraft;

public class class_2940<T> {
    private final int id;

    public class_2940(int id) {
        this.id = id;
    }

    public int method_12713() {
        return id;
    }
}
