// Stand-in for the game's player inventory (class_1661): 36 main, 4 armor and 1 off-hand slot; ticking, dropping, NBT.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the player's slots and moves stacks in and out; unlike the game's inventory, inserting
 * fills only an empty main slot with the whole stack (no merging, no partial fit), armor is not
 * ticked, and NBT stores armor and off hand as Slot 36-40, not 100-103 and 150.
 */
public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> field_7548 = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    public int method_5439() {
        return 41;
    }

    private List<class_1799> listOf(int slot) {
        return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544;
    }

    private static int indexOf(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : 0;
    }

    /** Slots 0-35 are the main inventory, 36-39 armor, 40 the off hand (as in the game). */
    public class_1799 method_5438(int slot) {
        return listOf(slot).get(indexOf(slot));
    }

    public void method_5447(int slot, class_1799 stack) {
        listOf(slot).set(indexOf(slot), stack);
    }

    /** Moves the stack into the first empty main slot, leaving the given stack empty. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7934(stack.method_7947());
                return true;
            }
        }
        return false;
    }

    /** Ticks every stack's item, as the game does each player tick. */
    public void method_7381() {
        for (int i = 0; i < field_7547.size(); i++) {
            class_1799 stack = field_7547.get(i);
            if (!stack.method_7960()) {
                stack.method_7909().method_7888(stack, field_7546.method_37908(), field_7546, i, i == field_7545);
            }
        }
        class_1799 off = field_7544.get(0);
        if (!off.method_7960()) {
            off.method_7909().method_7888(off, field_7546.method_37908(), field_7546, 0, false);
        }
    }

    public void method_7388() {
        for (List<class_1799> list : List.of(field_7547, field_7548, field_7544)) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).method_7960()) {
                    field_7546.method_7329(list.get(i), true, false);
                    list.set(i, class_1799.field_8037);
                }
            }
        }
    }

    public class_2499 method_7384(class_2499 list) {
        for (int slot = 0; slot < method_5439(); slot++) {
            class_1799 stack = method_5438(slot);
            if (!stack.method_7960()) {
                class_2487 nbt = stack.method_57358(null);
                nbt.method_10567("Slot", (byte) slot);
                list.add(nbt);
            }
        }
        return list;
    }

    public void method_7397(class_2499 list) {
        for (int slot = 0; slot < method_5439(); slot++) {
            method_5447(slot, class_1799.field_8037);
        }
        for (int i = 0; i < list.size(); i++) {
            class_2487 nbt = list.method_10602(i);
            method_5447(nbt.method_10571("Slot") & 255, class_1799.method_57359(null, nbt));
        }
    }

    /** Copies every slot of another inventory (used when a player is copied on respawn). */
    public void method_7377(class_1661 other) {
        for (int slot = 0; slot < method_5439(); slot++) {
            method_5447(slot, other.method_5438(slot).method_7972());
        }
        field_7545 = other.field_7545;
    }
}
