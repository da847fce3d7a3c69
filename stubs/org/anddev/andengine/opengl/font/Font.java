/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): a typeface at a size; no glyphs are
 * drawn, so the atlas, typeface, anti-aliasing and colour go unused.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

	private final float mSize;

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}
}
