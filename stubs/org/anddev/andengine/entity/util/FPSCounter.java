/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): counts the engine's updates (frames) and
 * the seconds they cover.
 */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {

	private float mSecondsElapsed;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
	}

	public float getFPS() {
		return mSecondsElapsed == 0 ? 0 : mFrames / mSecondsElapsed;
	}
}
