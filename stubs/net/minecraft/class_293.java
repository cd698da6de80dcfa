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
        field_27377(2), field_27378(2), field_27379(3), field_27380(3), field_27381(3), field_27382(4);

        public final int firstVertexCount;

        class_5596(int firstVertexCount) {
            this.firstVertexCount = firstVertexCount;
        }
    }
}
