/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a colour with layers of shapes that would be
 * drawn shifted by the parallax value times each layer's factor.
 */
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;

public class ParallaxBackground implements IBackground {

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final IShape mShape;

		public ParallaxEntity(final float pParallaxFactor, final IShape pShape) {
			mParallaxFactor = pParallaxFactor;
			mShape = pShape;
		}
	}

	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private boolean mColorEnabled = true;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColorEnabled(final boolean pColorEnabled) {
		mColorEnabled = pColorEnabled;
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}
}
