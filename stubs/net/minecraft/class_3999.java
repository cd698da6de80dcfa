// Stand-in for the game's particle texture sheet (class_3999): the sheet a particle is drawn with.
package net.minecraft;

public record class_3999(String name) {
    public static final class_3999 field_17829 = new class_3999("PARTICLE_SHEET_TRANSLUCENT");
}
