/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): keeps the set of loaded fonts.
 */
package org.anddev.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {

	private final Set<Font> mLoadedFonts = new HashSet<Font>();

	public synchronized void loadFont(final Font pFont) {
		mLoadedFonts.add(pFont);
	}
}
