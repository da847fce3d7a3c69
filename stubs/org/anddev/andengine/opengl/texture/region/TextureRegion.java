/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): a rectangle of an atlas with its own
 * texture-coordinate buffer.
 */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;

public class TextureRegion {

	protected final BitmapTextureAtlas mTexture;
	protected final int mTexturePositionX;
	protected final int mTexturePositionY;
	protected final int mWidth;
	protected final int mHeight;
	private final TextureRegionBuffer mTextureBuffer = new TextureRegionBuffer();
	private boolean mFlippedVertical;

	public TextureRegion(final BitmapTextureAtlas pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mTexturePositionX = pTexturePositionX;
		mTexturePositionY = pTexturePositionY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public TextureRegionBuffer getTextureBuffer() {
		return mTextureBuffer;
	}

	public boolean isFlippedVertical() {
		return mFlippedVertical;
	}

	public void setFlippedVertical(final boolean pFlippedVertical) {
		mFlippedVertical = pFlippedVertical;
	}

	/**
	 * The same place on the same atlas, flipped the same way, with a buffer of its own.
	 */
	@Override
	public TextureRegion clone() {
		final TextureRegion region = new TextureRegion(mTexture, mTexturePositionX, mTexturePositionY, mWidth, mHeight);
		region.setFlippedVertical(mFlippedVertical);
		return region;
	}
}
