/*
 * Declares an empty class that holds no state and no behavior.
 */
package com.garrenor.stellaria.logic.rougeLike.session;

public class StellariaSession {

}
