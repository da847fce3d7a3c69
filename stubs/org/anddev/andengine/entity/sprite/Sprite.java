/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a rectangle showing a texture region, the
 * size of the region unless a size is given.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Holds its texture region and vertex buffer only; unlike the engine's sprite, which draws the
 * region through OpenGL, this stub draws nothing.
 */
public class Sprite extends RectangularShape {

	private final TextureRegion mTextureRegion;
	private final RectangleVertexBuffer mVertexBuffer;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		this(pX, pY, pWidth, pHeight, pTextureRegion, new RectangleVertexBuffer());
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
		mVertexBuffer = pRectangleVertexBuffer;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public RectangleVertexBuffer getVertexBuffer() {
		return mVertexBuffer;
	}

	public void setFlippedVertical(final boolean pFlippedVertical) {
		mTextureRegion.setFlippedVertical(pFlippedVertical);
	}
}
