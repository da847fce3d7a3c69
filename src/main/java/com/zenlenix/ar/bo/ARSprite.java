package com.zenlenix.ar.bo;

import com.zenlenix.ar.utils.ARLog;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Sprite that unloads its buffers from the active BufferObjectManager when it is detached.
 */
public class ARSprite extends Sprite {

	/**
	 * Constructor for Sprite
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 */
	public ARSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public boolean detachSelf() {
		// Buffers are unloaded before the engine detach, and any exception is only logged, so
		// super.detachSelf() always runs.
		try {
			BufferObjectManager.getActiveInstance().unloadBufferObject(getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(getTextureRegion().getTextureBuffer());
		} catch (Exception e) {
			ARLog.e("Exception occured in detachSelf() -> " + getClass());
		}
		return super.detachSelf();
	}

}
