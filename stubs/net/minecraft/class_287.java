// Stand-in for the game's buffer builder (class_287): records every vertex with its attributes; end() builds the buffer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    public final class_293.class_5596 drawMode;
    public final class_293 format;
    public final List<Vertex> vertices = new ArrayList<>();
    private Vertex current;

    public class_287(class_293.class_5596 drawMode, class_293 format) {
        this.drawMode = drawMode;
        this.format = format;
    }

    public class_9801 method_60800() {
        if (vertices.isEmpty()) {
            throw new IllegalStateException("BufferBuilder was empty");
        }
        return new class_9801(drawMode, format, List.copyOf(vertices));
    }

    /**
     * Nothing checks that the previous vertex got every element of the format, and no element the
     * format lacks is skipped; the game's builder does both and throws on missing elements.
     */
    @Override
    public class_4588 method_22912(float x, float y, float z) {
        current = new Vertex(x, y, z);
        vertices.add(current);
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        current.color = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        current.u = u;
        current.v = v;
        return this;
    }

    @Override
    public class_4588 method_60796(int u, int v) {
        current.overlay = v << 16 | u;
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        current.light = v << 16 | u;
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        current.nx = x;
        current.ny = y;
        current.nz = z;
        return this;
    }

    public static final class Vertex {
        public final float x, y, z;
        public int color = -1, overlay, light;
        public float u, v, nx, ny, nz;

        Vertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
