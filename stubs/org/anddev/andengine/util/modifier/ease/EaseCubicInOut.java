/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): cubic ease, slow at both ends.
 */
package org.anddev.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {

	private static EaseCubicInOut INSTANCE;

	public static EaseCubicInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseCubicInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if (t < 0.5f) {
			return 4 * t * t * t;
		}
		final float u = 2 - 2 * t;
		return 1 - u * u * u / 2;
	}
}
