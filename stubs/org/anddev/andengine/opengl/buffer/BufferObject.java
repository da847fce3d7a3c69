/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): a buffer holds no data; it is loaded
 * into the active BufferObjectManager when it is made.
 */
package org.anddev.andengine.opengl.buffer;

public abstract class BufferObject {

	public BufferObject() {
		BufferObjectManager.getActiveInstance().loadBufferObject(this);
	}
}
