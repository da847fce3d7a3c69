/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a plain View that draws nothing and hands
 * its touches to the engine, mapping view pixels onto the camera by the view's size (1:1 while
 * the view has no size).
 */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setEngine(final Engine pEngine) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if (mEngine == null) {
			return false;
		}
		final Camera camera = mEngine.getCamera();
		final float scaleX = getWidth() > 0 ? camera.getWidth() / getWidth() : 1;
		final float scaleY = getHeight() > 0 ? camera.getHeight() / getHeight() : 1;
		// The event is copied, because the caller may recycle it before a queued touch runs.
		mEngine.onTouch(new TouchEvent(camera.getMinX() + pMotionEvent.getX() * scaleX, camera.getMinY() + pMotionEvent.getY() * scaleY,
				pMotionEvent.getActionMasked(), MotionEvent.obtain(pMotionEvent)));
		return true;
	}
}
