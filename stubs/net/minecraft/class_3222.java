// Stand-in for the game's server player (class_3222): item use, teleport between worlds, spawn point, respawn copy.
package net.minecraft;

import java.util.Set;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974 = new class_3225();
    private class_2338 spawnPointPosition;
    private class_5321<class_1937> spawnPointDimension = class_1937.field_25179;
    private float spawnAngle;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.field_13995 = server;
    }

    /** Moves the player to that spot, leaving its world for the target world first when they differ. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        if (world != method_37908()) {
            method_37908().entities.remove(this);
            method_51502(world);
            world.method_8649(this);
            method_18799(class_243.field_1353);
        }
        method_5808(x, y, z, yaw, pitch);
    }

    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        method_14251(world, x, y, z, yaw, pitch);
        return true;
    }

    public class_2338 method_26280() {
        return spawnPointPosition;
    }

    public class_5321<class_1937> method_26281() {
        return spawnPointDimension;
    }

    public float method_30631() {
        return spawnAngle;
    }

    public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) {
        spawnPointDimension = pos == null ? class_1937.field_25179 : dimension;
        spawnPointPosition = pos;
        spawnAngle = angle;
    }

    /** Takes over an old player's state; after death only the spawn point (the game's keepInventory rule is off). */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        if (alive) {
            method_31548().method_7377(oldPlayer.method_31548());
            method_6033(oldPlayer.method_6032());
        }
        method_31549().field_7477 = oldPlayer.method_31549().field_7477;
        method_26284(oldPlayer.spawnPointDimension, oldPlayer.spawnPointPosition, oldPlayer.spawnAngle, false, false);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, this, alive);
    }

    /**
     * What the game's player manager does when a player respawns: the old entity leaves its world, a new one with the
     * same id and UUID copies it and appears at the spawn point (the world spawn when none is set).
     */
    public class_3222 respawn(boolean alive) {
        method_31472();
        class_3218 world = field_13995.method_3847(spawnPointDimension);
        class_2338 pos = spawnPointPosition;
        float angle = spawnAngle;
        if (pos == null || world == null) {
            world = field_13995.method_30002();
            pos = world.method_43126();
            angle = world.method_43127();
        }
        class_3222 player = new class_3222(field_13995, world);
        player.method_5838(method_5628());
        player.method_5826(method_5667());
        player.method_14203(this, alive);
        player.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, angle, 0.0f);
        world.method_8649(player);
        return player;
    }
}
