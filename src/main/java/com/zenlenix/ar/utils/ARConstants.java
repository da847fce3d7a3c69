/*
 * Holds one shared, mutable static ARProducts reference that starts out null.
 */
package com.zenlenix.ar.utils;

import com.zenlenix.ar.ARProducts;

public class ARConstants {
	public static ARProducts arProducts = null;

}
