// Stand-in for the game's vertex consumer provider (class_4597); class_4598 records one buffer per render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one buffer per layer in first-use order; drawing records each non-empty buffer and then
 * clears them all.
 */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    class class_4598 implements class_4597 {
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_287(l.drawMode, l.format));
        }

        public void method_22993() {
            buffers.forEach((layer, buffer) -> {
                if (!buffer.vertices.isEmpty()) {
                    class_286.record(buffer.method_60800(), layer);
                }
            });
            buffers.clear();
        }
    }
}
