/*
 * Declares a public class named Boons that has no members.
 */
package com.garrenor.stellaria.rougeLikeComponents;

public class Boons {
}
