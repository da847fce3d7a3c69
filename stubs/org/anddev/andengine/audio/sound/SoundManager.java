/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): keeps the sounds made for it.
 */
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {

	private final List<Sound> mSounds = new ArrayList<Sound>();

	public synchronized void add(final Sound pSound) {
		mSounds.add(pSound);
	}

	public synchronized List<Sound> getSounds() {
		return new ArrayList<Sound>(mSounds);
	}
}
