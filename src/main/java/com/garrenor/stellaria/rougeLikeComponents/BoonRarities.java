/*
 * Names five boon rarities in a fixed declared order, COMMON first.
 */
package com.garrenor.stellaria.rougeLikeComponents;

public enum BoonRarities {
    COMMON,
    RARE,
    LEGENDARY,
    STELLAR,
    VOID
}
