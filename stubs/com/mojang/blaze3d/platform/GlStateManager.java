// Stand-in for the game's GL state manager (com.mojang.blaze3d.platform.GlStateManager): its blend factor enums.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum class_4535 {
        ZERO, ONE, SRC_ALPHA, ONE_MINUS_SRC_ALPHA
    }

    public enum class_4534 {
        ZERO, ONE, SRC_ALPHA, ONE_MINUS_SRC_ALPHA
    }
}
