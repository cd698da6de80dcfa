// Stand-in for the game's entity spawn packet (class_2604): a snapshot of a server entity for its client copy.
package net.minecraft;

import java.util.UUID;

public class class_2604 {
    final int id;
    final UUID uuid;
    final class_243 pos;
    final class_243 velocity;
    final float yaw;
    final float pitch;

    public class_2604(class_1297 entity) {
        this.id = entity.method_5628();
        this.uuid = entity.method_5667();
        this.pos = entity.method_19538();
        this.velocity = entity.method_18798();
        this.yaw = entity.method_36454();
        this.pitch = entity.method_36455();
    }
}
