/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): a typeface at a size and colour; no
 * glyphs are drawn, so the atlas and anti-aliasing go unused.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public float getSize() {
		return mSize;
	}

	public int getColor() {
		return mColor;
	}
}
