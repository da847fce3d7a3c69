/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): an image that can be placed on an
 * atlas, known by its pixel size.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {

	public int getWidth();

	public int getHeight();
}
