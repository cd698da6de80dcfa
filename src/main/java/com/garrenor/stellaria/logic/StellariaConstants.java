/*
 * Lists sword kinds; their ordinals, with VANILLA as 0, travel in slash packets.
 */
package com.garrenor.stellaria.logic;

public enum StellariaConstants {
    VANILLA,
    SERPENTS_BLADE,
    VOID_GLAIVE,
    MAGMATIC_CRYSTAL_BLADE
}
