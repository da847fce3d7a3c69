/*
 * Draws a bar as a background sprite with a child progress sprite whose width follows a
 * current-to-total ratio. The constructor derives pixels per percent from the background width
 * less both side margins, starts at zero progress, sets the scale centers and attaches the child.
 * Later setProgress calls only resize the child.
 */
package com.zenlenix.ar.utils;

import com.zenlenix.ar.bo.ARSprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ProgressBar extends ARSprite {

	// ===========================================================
	// Constants
	// ===========================================================

	/**
	 * Margin to the left and the right of the Progress.
	 */
	private static final float PROGRESS_MARGIN = 11;
	private static final float PROGRESS_MARGIN_TOP = 9;

	// ===========================================================
	// Fields
	// ===========================================================

	private final ARSprite mProgressRectangle;
	private final float mPixelsPerPercentRatio;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ProgressBar(final float pX, final float pY,
			final TextureRegion pBgTextureRegion,
			final TextureRegion pProgressTextureRegion) {
		super(pX, pY, pBgTextureRegion);

		// Because it is attached as a child, the progress sprite's (11, 9) position is relative to
		// the bar's own top-left corner.
		this.mProgressRectangle = new ARSprite(PROGRESS_MARGIN,
				PROGRESS_MARGIN_TOP, pProgressTextureRegion);
		// Example: a 200-pixel background gives (200 - 22) / 100 = 1.78 pixels per percent.
		this.mPixelsPerPercentRatio = (pBgTextureRegion.getWidth() - 2 * PROGRESS_MARGIN)
				/ 100;

		// This call reads mPixelsPerPercentRatio, so that field must be set first. Current 0 over
		// total 1 gives width 0, an empty bar.
		this.setProgress(0, 1);

		// The bar scales around its right edge; the progress grows from its
		// left edge as its width changes.
		this.setScaleCenter(this.getTextureRegion().getWidth(), 0);
		this.mProgressRectangle.setScaleCenterX(0);
		this.attachChild(mProgressRectangle);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setProgress(float pCurrentProgress, final float pTotalProgress) {

		// E.g. 3 of 4 gives 75 percent, which is 133.5 pixels at 1.78 per percent. The value is
		// not clamped, and a total of 0 gives an infinite or NaN width.
		final float pProgressPercentage = ((pCurrentProgress) / pTotalProgress) * 100;

		this.mProgressRectangle.setWidth(pProgressPercentage
				* this.mPixelsPerPercentRatio);
	}
}
