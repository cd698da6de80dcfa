// Stand-in for the game's vertex format (class_293) and its draw modes (class_5596).
package net.minecraft;

public class class_293 {
    public final String name;

    public class_293(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum class_5596 {
        field_27379, field_27380, field_27382
    }
}
