/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): render settings, held only.
 */
package org.anddev.andengine.engine.options;

public class RenderOptions {

	private boolean mDisableExtensionVertexBufferObjects;

	public void disableExtensionVertexBufferObjects() {
		mDisableExtensionVertexBufferObjects = true;
	}
}
