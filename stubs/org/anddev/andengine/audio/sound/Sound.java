/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): a sound effect that keeps its volume
 * and loop flag and counts its plays, but makes no sound.
 */
package org.anddev.andengine.audio.sound;

public class Sound {

	private final String mAssetPath;
	private float mVolume = 1.0f;
	private boolean mLooping;
	private int mPlayCount;

	public Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public void play() {
		mPlayCount++;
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
