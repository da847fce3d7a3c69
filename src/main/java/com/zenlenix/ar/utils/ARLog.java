/*
 * Sends messages to Android's Log at four levels under one fixed tag. Because isLog is a
 * compile-time false constant, every method currently writes nothing.
 */
package com.zenlenix.ar.utils;

import android.util.Log;

public class ARLog {

	public static final boolean isLog = false;
	public static final String TAG = "<TheLastStand>";

	public static void i(final String pLog) {
		if (isLog)
			Log.i(TAG, pLog);
	}

	public static void d(final String pLog) {
		if (isLog)
			Log.d(TAG, pLog);
	}

	public static void e(final String pLog) {
		if (isLog)
			Log.e(TAG, pLog);
	}

	public static void v(final String pLog) {
		if (isLog)
			Log.v(TAG, pLog);
	}
}
