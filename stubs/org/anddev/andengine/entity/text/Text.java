/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a text in a font. With no glyphs to
 * measure, its size is the longest line's length times the font size by the line count times the
 * font size.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends RectangularShape {

	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, getTextWidth(pFont, pText), getTextHeight(pFont, pText));
		mFont = pFont;
		mText = pText;
	}

	public String getText() {
		return mText;
	}

	protected void updateText(final String pText) {
		mText = pText;
		mWidth = getTextWidth(mFont, pText);
		mHeight = getTextHeight(mFont, pText);
	}

	private static float getTextWidth(final Font pFont, final String pText) {
		int longestLine = 0;
		for (final String line : pText.split("\n", -1)) {
			longestLine = Math.max(longestLine, line.length());
		}
		return longestLine * pFont.getSize();
	}

	private static float getTextHeight(final Font pFont, final String pText) {
		return pText.split("\n", -1).length * pFont.getSize();
	}
}
