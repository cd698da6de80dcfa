// Stand-in for the game's registry wrapper (class_7225, +class_7874 lookup): finds a registry by its key.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
        <T> class_2378<T> method_46762(class_5321<? extends class_2378<T>> registryKey);

        /** A lookup over the built-in registries (class_7923's root registry). */
        static class_7874 method_46761() {
            return new class_7874() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> class_2378<T> method_46762(class_5321<? extends class_2378<T>> registryKey) {
                    return (class_2378<T>) class_7923.field_41167.method_10223(registryKey.method_29177());
                }
            };
        }
    }
}
