/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): the wake lock asked for; no lock is taken.
 */
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
