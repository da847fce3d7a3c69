/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): keeps the set of loaded atlases.
 */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	private final Set<BitmapTextureAtlas> mLoadedTextures = new HashSet<BitmapTextureAtlas>();

	public synchronized void loadTexture(final BitmapTextureAtlas pTexture) {
		mLoadedTextures.add(pTexture);
	}

	public synchronized void loadTextures(final BitmapTextureAtlas... pTextures) {
		for (final BitmapTextureAtlas texture : pTextures) {
			loadTexture(texture);
		}
	}

	public synchronized void unloadTextures(final BitmapTextureAtlas... pTextures) {
		for (final BitmapTextureAtlas texture : pTextures) {
			mLoadedTextures.remove(texture);
		}
	}
}
