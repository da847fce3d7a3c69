/*
 * Stand-in for the 2D engine (no OpenGL, no sound output): places images on atlases by their real
 * pixel size and hands out the regions; no pixels are kept.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	/**
	 * Unlike the engine's factory, which puts the path set by setAssetBasePath before each asset
	 * path, this stub opens pAssetPath as given.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options size = readAssetSize(pContext, pAssetPath);
		checkFits(pBitmapTextureAtlas, pAssetPath, pTexturePositionX, pTexturePositionY, size.outWidth, size.outHeight);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options size = readAssetSize(pContext, pAssetPath);
		checkFits(pBitmapTextureAtlas, pAssetPath, pTexturePositionX, pTexturePositionY, size.outWidth, size.outHeight);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size.outWidth, size.outHeight, pTileColumns, pTileRows);
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY) {
		final int width = pBitmapTextureAtlasSource.getWidth();
		final int height = pBitmapTextureAtlasSource.getHeight();
		checkFits(pBitmapTextureAtlas, pBitmapTextureAtlasSource.toString(), pTexturePositionX, pTexturePositionY, width, height);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, width, height);
	}

	/**
	 * Decodes only the bounds of the asset's image. An asset that is missing or not an image is
	 * refused.
	 */
	private static BitmapFactory.Options readAssetSize(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + pAssetPath);
		}
		return options;
	}

	private static void checkFits(final BitmapTextureAtlas pBitmapTextureAtlas, final String pName, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > pBitmapTextureAtlas.getWidth() || pY + pHeight > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(pName + " (" + pWidth + "x" + pHeight + " at " + pX + "," + pY + ") does not fit the "
					+ pBitmapTextureAtlas.getWidth() + "x" + pBitmapTextureAtlas.getHeight() + " atlas");
		}
	}
}
