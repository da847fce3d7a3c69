/*
 * Declares an empty class with no fields or methods.
 */
package com.zenlenix.ar.bo;

public class AirBullets {

}
