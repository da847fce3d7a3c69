/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): the vertex buffer of a sprite, with no
 * vertices.
 */
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.buffer.BufferObject;

public class RectangleVertexBuffer extends BufferObject {
}
