/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): keeps the music made for it.
 */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {

	private final List<Music> mMusics = new ArrayList<Music>();

	public synchronized void add(final Music pMusic) {
		mMusics.add(pMusic);
	}

	public synchronized List<Music> getMusics() {
		return new ArrayList<Music>(mMusics);
	}
}
