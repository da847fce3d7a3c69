package com.zenlenix.ar.bo;

import com.zenlenix.ar.utils.ARLog;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Animated sprite that unloads its buffers from the active BufferObjectManager when it is
 * detached.
 */
public class ARAnimatedSprite extends AnimatedSprite {

	/**
	 * Constructor for AnimatedSprite
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 */
	public ARAnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);	
	}
	
	/**
	 * Constructor for AnimatedSprite
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 * @param pRectangleVertexBuffer
	 */
	public ARAnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);	
	}
	
	/**
	 * Constructor for AnimatedSprite
	 * @param pX
	 * @param pY
	 * @param pTileWidth
	 * @param pTileHeight
	 * @param pTiledTextureRegion
	 * @param pRectangleVertexBuffer
	 */
	public ARAnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, 
			final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pRectangleVertexBuffer);
	}
	
	/**
	 * Constructor for AnimatedSprite
	 * @param pX
	 * @param pY
	 * @param pTileWidth
	 * @param pTileHeight
	 * @param pTiledTextureRegion
	 */
	public ARAnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, 
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}
	
	@Override
	public boolean detachSelf() {
		// Buffers are unloaded before the engine detach, and any exception is only logged, so
		// super.detachSelf() always runs.
		try {
			BufferObjectManager.getActiveInstance().unloadBufferObject(getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(getTextureRegion().getTextureBuffer());
		} catch (Exception e) {
			ARLog.e("Eception occured in detachSelf() -> " + getClass());
		}		
		return super.detachSelf();
	}
	
	@Override
	public boolean detachChild(final IEntity pEntity) {
		try {
			// The cast assumes the child is an ARAnimatedSprite. Any other entity throws here, the
			// exception is logged, and the child is still detached without its buffer unloaded.
			// Only the child's vertex buffer is unloaded, not its texture buffer.
			BufferObjectManager.getActiveInstance().unloadBufferObject(((ARAnimatedSprite)pEntity).getVertexBuffer());
		} catch (Exception e) {
			ARLog.e("Eception occured in detachChild(IEntity pEntity) -> " + getClass());
		}
		return super.detachChild(pEntity);
	}
	

}
