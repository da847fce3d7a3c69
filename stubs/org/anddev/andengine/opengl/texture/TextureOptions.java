/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): the texture filtering options, told
 * apart by identity only.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
