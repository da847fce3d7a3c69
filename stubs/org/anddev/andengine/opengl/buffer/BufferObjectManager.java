/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): keeps the set of loaded buffers.
 */
package org.anddev.andengine.opengl.buffer;

import java.util.HashSet;
import java.util.Set;

public class BufferObjectManager {

	private static BufferObjectManager mActiveInstance;

	private final Set<BufferObject> mLoadedBufferObjects = new HashSet<BufferObject>();

	public static synchronized BufferObjectManager getActiveInstance() {
		if (mActiveInstance == null) {
			mActiveInstance = new BufferObjectManager();
		}
		return mActiveInstance;
	}

	public synchronized void loadBufferObject(final BufferObject pBufferObject) {
		mLoadedBufferObjects.add(pBufferObject);
	}

	public synchronized void unloadBufferObject(final BufferObject pBufferObject) {
		mLoadedBufferObjects.remove(pBufferObject);
	}
}
