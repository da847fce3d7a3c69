/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): maps the time passed of a duration to the
 * part of the change made, 0 to 1.
 */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {

	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
