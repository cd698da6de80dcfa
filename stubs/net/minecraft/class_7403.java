// Stand-in for the game's data writer (class_7403): where providers put their output bytes.
package net.minecraft;

import java.nio.file.Path;

@FunctionalInterface
public interface class_7403 {
    void method_43346(Path path, byte[] data);
}
