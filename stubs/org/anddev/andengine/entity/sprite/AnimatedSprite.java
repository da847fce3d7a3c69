/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a sprite one tile of a tiled region in size,
 * showing the region's current tile. An animation shows tiles first to last, each for its frame
 * duration (milliseconds), timed by onManagedUpdate; it loops for ever, or plays loop count + 1
 * times (a loop count of 0 plays once) and then stays on its last tile and tells its listener.
 */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class AnimatedSprite extends Sprite {

	private static final int LOOP_CONTINUOUS = -1;

	public interface IAnimationListener {
		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite);
	}

	private boolean mAnimationRunning = false;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mLoopCount;
	private long mAnimationDuration;
	private float mAnimationProgress;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	/**
	 * All tiles, looping for ever.
	 */
	public void animate(final long pFrameDuration) {
		animate(pFrameDuration, true, null);
	}

	/**
	 * All tiles, looping for ever or played once.
	 */
	public void animate(final long pFrameDuration, final boolean pLoop, final IAnimationListener pAnimationListener) {
		animate(pFrameDuration, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	/**
	 * All tiles, played loop count + 1 times.
	 */
	public void animate(final long pFrameDuration, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(frameDurations, pFrameDuration);
		animate(frameDurations, pLoopCount, pAnimationListener);
	}

	/**
	 * Tiles 0 onwards, one per frame duration.
	 */
	public void animate(final long[] pFrameDurations, final int pLoopCount, final IAnimationListener pAnimationListener) {
		animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoopCount, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/**
	 * Tiles first to last, one per frame duration, so the durations number last - first + 1.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationDuration = 0;
		for (final long frameDuration : pFrameDurations) {
			mAnimationDuration += frameDuration;
		}
		mAnimationProgress = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationProgress += pSecondsElapsed * 1000;
			if (mLoopCount == LOOP_CONTINUOUS) {
				mAnimationProgress %= mAnimationDuration;
			} else if (mAnimationProgress >= mAnimationDuration * (mLoopCount + 1)) {
				mAnimationRunning = false;
				setCurrentTileIndex(mFirstTileIndex + mFrameDurations.length - 1);
				// The listener may start another animation.
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationEnd(this);
				}
			}
			if (mAnimationRunning) {
				float progress = mAnimationProgress % mAnimationDuration;
				int frame = 0;
				while (frame < mFrameDurations.length - 1 && progress >= mFrameDurations[frame]) {
					progress -= mFrameDurations[frame];
					frame++;
				}
				setCurrentTileIndex(mFirstTileIndex + frame);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
