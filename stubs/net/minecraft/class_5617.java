// Stand-in for the game's entity renderer factory (class_5617) and its context (class_5618).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    class class_5618 {
        private final class_898 dispatcher;

        public class_5618(class_898 dispatcher) {
            this.dispatcher = dispatcher;
        }

        public class_898 method_32166() {
            return dispatcher;
        }
    }
}
