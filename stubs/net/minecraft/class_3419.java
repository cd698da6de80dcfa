// Stand-in for the game's sound categories (class_3419).
package net.minecraft;

public enum class_3419 {
    field_15250("master"),
    field_15251("hostile"),
    field_15254("neutral"),
    field_15248("players");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    public String method_14840() {
        return name;
    }
}
