// Stand-in for the game's player (class_1657): inventory and hands, abilities, item cooldowns, stats, dropping items on death.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1796 itemCooldownManager = new class_1796();
    /** Stat counters (the game keeps them in the player's stat handler). */
    public final Map<class_3445<?>, Integer> statCounts = new HashMap<>();

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
        inventory.method_7381();
        if (method_5805() && !method_7325()) {
            for (class_1297 e : method_37908().method_8333(this, method_5829().method_1014(1.0), e -> !e.method_31481())) {
                e.method_5694(this);
            }
        }
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    public boolean method_7325() {
        return false;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public void method_7259(class_3445<?> stat) {
        statCounts.merge(stat, 1, Integer::sum);
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.field_7544.get(0);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.field_7547.set(inventory.field_7545, stack);
        } else {
            inventory.field_7544.set(0, stack);
        }
    }

    /** Ammo for a ranged weapon: off hand, then main hand, then the inventory; creative players get an arrow. */
    @Override
    public class_1799 method_18808(class_1799 weapon) {
        if (!(weapon.method_7909() instanceof class_1811 ranged)) {
            return class_1799.field_8037;
        }
        Predicate<class_1799> ammo = ranged.method_19268();
        if (ammo.test(method_5998(class_1268.field_5810))) {
            return method_5998(class_1268.field_5810);
        }
        if (ammo.test(method_5998(class_1268.field_5808))) {
            return method_5998(class_1268.field_5808);
        }
        for (class_1799 stack : inventory.field_7547) {
            if (ammo.test(stack)) {
                return stack;
            }
        }
        return method_7337() ? new class_1799(class_1802.field_8107) : class_1799.field_8037;
    }

    /** Death drops the whole inventory (ArthaKeepInvMixin cancels this in Artha). */
    @Override
    protected void method_16078() {
        inventory.method_7388();
    }

    /** Throws the stack out as an item entity from about eye height. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        if (throwRandomly) {
            float speed = method_59922().method_43057() * 0.5f;
            double angle = method_59922().method_43057() * Math.PI * 2.0;
            item.method_18800(-Math.sin(angle) * speed, 0.2, Math.cos(angle) * speed);
        }
        method_37908().method_8649(item);
        return item;
    }
}
