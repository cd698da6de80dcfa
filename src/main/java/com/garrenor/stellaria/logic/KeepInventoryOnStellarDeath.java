/*
 * Declares an empty class with no fields or methods.
 */
package com.garrenor.stellaria.logic;

public class KeepInventoryOnStellarDeath {
}
