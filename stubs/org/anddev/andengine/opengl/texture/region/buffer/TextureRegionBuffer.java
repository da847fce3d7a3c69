/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): the texture-coordinate buffer of a
 * region, with no coordinates.
 */
package org.anddev.andengine.opengl.texture.region.buffer;

import org.anddev.andengine.opengl.buffer.BufferObject;

public class TextureRegionBuffer extends BufferObject {
}
