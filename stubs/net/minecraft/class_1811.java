// Stand-in for the game's ranged weapon item (class_1811): which stacks it shoots, loading and shooting them.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public abstract class class_1811 extends class_1792 {
    public class_1811(class_1793 settings) {
        super(settings);
    }

    /** Which inventory stacks this weapon can shoot. */
    public abstract Predicate<class_1799> method_19268();

    /** Takes one projectile off the ammo stack (a copy in creative mode). */
    protected List<class_1799> method_57390(class_1799 weapon, class_1799 projectile, class_1309 shooter) {
        if (projectile.method_7960()) {
            return List.of();
        }
        boolean creative = shooter instanceof class_1657 player && player.method_7337();
        return List.of(creative ? projectile.method_7972().method_7971(1) : projectile.method_7971(1));
    }

    /** Spawns one arrow per loaded stack, flying where the shooter looks. */
    protected void method_57393(class_3218 world, class_1309 shooter, class_1268 hand, class_1799 stack, List<class_1799> projectiles,
                                float speed, float divergence, boolean critical, class_1309 target) {
        for (class_1799 projectile : projectiles) {
            class_1667 arrow = new class_1667(world, shooter, projectile);
            arrow.method_7439(critical);
            arrow.method_24919(shooter, shooter.method_36455(), shooter.method_36454(), 0.0f, speed, divergence);
            world.method_8649(arrow);
        }
    }
}
