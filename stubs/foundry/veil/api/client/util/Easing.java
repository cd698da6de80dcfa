// Stand-in for Veil's easing curves (foundry.veil.api.client.util.Easing): each constant computes the curve its name says.
package foundry.veil.api.client.util;

public enum Easing {
    EASE_IN_QUAD {
        public float ease(float x) {
            return x * x;
        }
    },
    EASE_OUT_QUAD {
        public float ease(float x) {
            return 1 - (1 - x) * (1 - x);
        }
    },
    EASE_OUT_CUBIC {
        public float ease(float x) {
            return 1 - (1 - x) * (1 - x) * (1 - x);
        }
    },
    EASE_IN_SINE {
        public float ease(float x) {
            return (float) (1 - Math.cos(x * Math.PI / 2));
        }
    },
    EASE_IN_CIRC {
        public float ease(float x) {
            return (float) (1 - Math.sqrt(1 - x * x));
        }
    },
    EASE_OUT_CIRC {
        public float ease(float x) {
            return (float) Math.sqrt(1 - (x - 1) * (x - 1));
        }
    },
    EASE_IN_EXPO {
        public float ease(float x) {
            return x == 0 ? 0 : (float) Math.pow(2, 10 * x - 10);
        }
    },
    EASE_OUT_EXPO {
        public float ease(float x) {
            return x == 1 ? 1 : (float) (1 - Math.pow(2, -10 * x));
        }
    };

    public abstract float ease(float x);
}
