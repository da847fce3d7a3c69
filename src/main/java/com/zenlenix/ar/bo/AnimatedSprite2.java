package com.zenlenix.ar.bo;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Animated sprite that plays a given list of tiles in the given order, for the tank and boss
 * barrels. The tile shown always follows the frames array, so a caller can act on one tile.
 */
public class AnimatedSprite2 extends ARAnimatedSprite {

	/**
	 * Told when a play that does not loop has shown its last frame.
	 */
	public interface IAnimationListener2 {
		public void onAnimationEnd(final AnimatedSprite2 pAnimatedSprite);
	}

	private long mFrameDuration;
	private int[] mFrames;
	private boolean mLoop;
	private IAnimationListener2 mAnimationListener;
	private boolean mAnimationRunning = false;
	/**
	 * Milliseconds into the current play.
	 */
	private float mAnimationProgress;

	/**
	 * Constructor for AnimatedSprite2
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 */
	public AnimatedSprite2(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/**
	 * Shows the tiles of pFrames in that order, pFrameDuration milliseconds each, looping or
	 * once. A play that ends stays on its last tile and tells the listener, which may be null.
	 */
	public void animateUnorder(final long pFrameDuration, final int[] pFrames, final boolean pLoop,
			final IAnimationListener2 pAnimationListener) {
		mFrameDuration = pFrameDuration;
		mFrames = pFrames;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationProgress = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationProgress += pSecondsElapsed * 1000;
			final long playDuration = mFrameDuration * mFrames.length;
			if (mLoop) {
				mAnimationProgress %= playDuration;
			} else if (mAnimationProgress >= playDuration) {
				mAnimationRunning = false;
				setCurrentTileIndex(mFrames[mFrames.length - 1]);
				// The listener may start the next play.
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationEnd(this);
				}
			}
			if (mAnimationRunning) {
				final int frame = Math.min((int) (mAnimationProgress / mFrameDuration), mFrames.length - 1);
				setCurrentTileIndex(mFrames[frame]);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
