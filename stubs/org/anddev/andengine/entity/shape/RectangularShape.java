/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a rectangle of a width and height from its
 * position; it scales and rotates about its middle unless told otherwise. Two shapes collide when
 * their boxes in scene coordinates (the bounds of their transformed corners) overlap.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements IShape {

	protected float mWidth;
	protected float mHeight;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setScaleCenter(pWidth / 2, pHeight / 2);
		setRotationCenter(pWidth / 2, pHeight / 2);
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public float getHeightScaled() {
		return mHeight * getScaleY();
	}

	/**
	 * Held only; nothing is drawn.
	 */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Anything that is not a rectangle, null included, has no box and never collides.
	 */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		if (!(pOtherShape instanceof RectangularShape)) {
			return false;
		}
		final float[] box = getSceneBox();
		final float[] otherBox = ((RectangularShape) pOtherShape).getSceneBox();
		return box[0] < otherBox[2] && otherBox[0] < box[2] && box[1] < otherBox[3] && otherBox[1] < box[3];
	}

	/**
	 * { minX, minY, maxX, maxY } of the four corners in scene coordinates.
	 */
	private float[] getSceneBox() {
		final float[] box = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		final float[][] corners = { { 0, 0 }, { mWidth, 0 }, { 0, mHeight }, { mWidth, mHeight } };
		for (final float[] corner : corners) {
			final float[] point = convertLocalToSceneCoordinates(corner[0], corner[1]);
			box[0] = Math.min(box[0], point[0]);
			box[1] = Math.min(box[1], point[1]);
			box[2] = Math.max(box[2], point[0]);
			box[3] = Math.max(box[3], point[1]);
		}
		return box;
	}
}
