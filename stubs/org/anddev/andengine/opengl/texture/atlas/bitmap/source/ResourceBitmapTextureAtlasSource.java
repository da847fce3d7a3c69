/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): a drawable resource as an atlas
 * source; only its pixel size is read, from the image file itself.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ResourceBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int mWidth;
	private final int mHeight;

	public ResourceBitmapTextureAtlasSource(final Context pContext, final int pDrawableResourceID) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		final InputStream in = pContext.getResources().openRawResource(pDrawableResourceID);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			try {
				in.close();
			} catch (final IOException e) {
			}
		}
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}
}
