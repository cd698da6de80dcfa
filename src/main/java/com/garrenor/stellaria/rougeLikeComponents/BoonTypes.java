/*
 * Names the two boon types, PLAYER and WEAPON, in declared order.
 */
package com.garrenor.stellaria.rougeLikeComponents;

public enum BoonTypes {
    PLAYER,
    WEAPON
}
