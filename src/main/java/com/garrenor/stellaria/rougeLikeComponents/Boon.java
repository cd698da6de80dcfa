/*
 * Holds a rarity and a type as ints, both starting at -1.
 */
package com.garrenor.stellaria.rougeLikeComponents;

public class Boon {
    int rarity = -1;
    int type = -1;
}
