/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): music that keeps its playing state,
 * volume and loop flag and counts its plays, but makes no sound.
 */
package org.anddev.andengine.audio.music;

public class Music {

	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mPaused;
	private float mVolume = 1.0f;
	private boolean mLooping;
	private int mPlayCount;

	public Music(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public void play() {
		mPlaying = true;
		mPaused = false;
		mPlayCount++;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			mPlaying = true;
			mPaused = false;
		}
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
