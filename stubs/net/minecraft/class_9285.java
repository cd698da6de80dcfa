// Stand-in for the game's attribute-modifiers component (class_9285): the main-hand attack damage and speed bonuses.
package net.minecraft;

public record class_9285(double attackDamage, double attackSpeed) {
    public static final class_9285 field_49326 = new class_9285(0, 0);
}
