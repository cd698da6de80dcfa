// Stand-in for the game's basic packet codecs (class_9135): boolean, int, float, double and Vector3f over class_9129.
package net.minecraft;

import org.joml.Vector3f;

/**
 * These codecs are typed over class_9129 here, whereas the game's basic codecs take any Netty
 * ByteBuf.
 */
public class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of(class_9129::writeBoolean, class_9129::readBoolean);
    public static final class_9139<class_9129, Integer> field_49675 = class_9139.of(class_9129::writeInt, class_9129::readInt);
    public static final class_9139<class_9129, Float> field_48552 = class_9139.of(class_9129::writeFloat, class_9129::readFloat);
    public static final class_9139<class_9129, Double> field_48553 = class_9139.of(class_9129::writeDouble, class_9129::readDouble);
    public static final class_9139<class_9129, Vector3f> field_48558 = class_9139.of((buf, v) -> {
        buf.writeFloat(v.x);
        buf.writeFloat(v.y);
        buf.writeFloat(v.z);
    }, buf -> new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()));
}
