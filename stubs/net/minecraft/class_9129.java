// Stand-in for the game's registry byte buffer (class_9129): a growable byte buffer with separate write and read positions.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    /**
     * No registry manager is held, unlike the game's buffer, which carries one for registry-aware
     * codecs.
     */
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readerIndex;

    private ByteBuffer room(int bytes) {
        if (data.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(data.capacity() * 2, data.position() + bytes));
            bigger.put(data.flip());
            data = bigger;
        }
        return data;
    }

    private int take(int bytes) {
        if (readerIndex + bytes > data.position()) {
            throw new IndexOutOfBoundsException("read past the written bytes: " + readerIndex + "+" + bytes + " > " + data.position());
        }
        readerIndex += bytes;
        return readerIndex - bytes;
    }

    public int readableBytes() {
        return data.position() - readerIndex;
    }

    public void writeInt(int v) {
        room(4).putInt(v);
    }

    public int readInt() {
        return data.getInt(take(4));
    }

    public void writeFloat(float v) {
        room(4).putFloat(v);
    }

    public float readFloat() {
        return data.getFloat(take(4));
    }

    public void writeDouble(double v) {
        room(8).putDouble(v);
    }

    public double readDouble() {
        return data.getDouble(take(8));
    }

    public void writeBoolean(boolean v) {
        room(1).put((byte) (v ? 1 : 0));
    }

    public boolean readBoolean() {
        return data.get(take(1)) != 0;
    }
}
