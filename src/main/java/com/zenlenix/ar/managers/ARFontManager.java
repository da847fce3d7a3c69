/*
 * Holds the fonts used across the app. The constructor loads a custom typeface from an asset, and
 * initializeFont builds four AndEngine fonts, each on its own 256x256 atlas, then loads the
 * atlases into the engine's texture manager and the fonts into its font manager. The Font getters
 * return null until initializeFont has run. getInstance keeps one shared instance, although the
 * public constructor can still make others.
 */
package com.zenlenix.ar.managers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/***
 * Font manager class to handle all fonts through out the Application.
 */
public class ARFontManager {

	/**
	 * Only used to reach the assets for the typeface and the font files.
	 */
	private Context mAirAssault;
	//Default Font - Black Color
	private Font mStaticFont;
	//Default font - coloured
	private Font mDynamicFont;
	private StrokeFont mHeadingStrokeFont;
	//Custom typeface
	private Typeface mCustomTypeface;
	//Arial bold font
	private Font mArialFont;
	private static ARFontManager mARFontManagerInstance;


	/**
	 * Create the instance
	 * 
	 * @param pContext
	 */
	public ARFontManager(Context pContext) {
		// The typeface is loaded right away, so it is ready before initializeFont is called.
		this.mAirAssault = pContext;
		mCustomTypeface = Typeface.createFromAsset(mAirAssault.getAssets(), "font/StencilStd.otf");
	}

	/**
	 * Singleton logic to return the instance
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized ARFontManager getInstance(Context context) {
		// Only the first caller's context is kept; the context passed on later calls is ignored.
		if (mARFontManagerInstance == null) {
			mARFontManagerInstance = new ARFontManager(context);
		}
		return mARFontManagerInstance;
	}

	/**
	 * Initialize and load the fonts
	 * 
	 * @param pEngine
	 */
	public void initializeFont(final Engine pEngine) {
		//Initialize your font here
		final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 18 px, antialiased, black.
		this.mStaticFont = FontFactory.createFromAsset(mFontTexture, mAirAssault, "font/StencilStd.otf", 18, true, Color.BLACK);

		final BitmapTextureAtlas mDynamicFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same face at 20 px in the RGB 227,180,96 colour.
		this.mDynamicFont = FontFactory.createFromAsset(mDynamicFontTexture, mAirAssault, "font/StencilStd.otf", 20, true, Color.rgb(227, 180, 96));

		final BitmapTextureAtlas mStrokeFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Heading font: 30 px in the same colour as the dynamic font, with a 1 px black stroke.
		this.mHeadingStrokeFont = FontFactory.createStrokeFromAsset(mStrokeFontTexture, mAirAssault, "font/StencilStd.otf", 30, true, Color.rgb(227, 180, 96), 1, Color.BLACK);

		final BitmapTextureAtlas mArialFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Comes from a different asset, at 19 px and in white.
		this.mArialFont = FontFactory.createFromAsset(mArialFontTexture, mAirAssault, "font/arialbd.ttf", 19, true, Color.WHITE);

		// The atlases must be in the texture manager and the fonts in the font manager before any
		// text drawn with them can render.
		pEngine.getTextureManager().loadTextures(mFontTexture, mDynamicFontTexture, mStrokeFontTexture, mArialFontTexture);

		pEngine.getFontManager().loadFont(this.mStaticFont);
		pEngine.getFontManager().loadFont(this.mDynamicFont);
		pEngine.getFontManager().loadFont(this.mArialFont);
		pEngine.getFontManager().loadFont(this.mHeadingStrokeFont);
	}

	public Font getStaticFont() {
		return mStaticFont;
	}

	/**
	 * A font set here is not loaded into the engine by this class; the caller has to load it
	 * first.
	 */
	public void setStaticFont(Font mFont32) {
		this.mStaticFont = mFont32;
	}

	public Font getFontColoured() {
		return mDynamicFont;
	}

	public void setFontColoured(Font mFont26) {
		this.mDynamicFont = mFont26;
	}

	public StrokeFont getHeadingStrokeFont() {
		return mHeadingStrokeFont;
	}

	public void setHeadingStrokeFont(StrokeFont mHeadingStrokeFont) {
		this.mHeadingStrokeFont = mHeadingStrokeFont;
	}

	public Typeface getCustomTypeface() {
		return this.mCustomTypeface;
	}

	public void setCustomTypeface(Typeface mCustomTypeface) {
		this.mCustomTypeface = mCustomTypeface;
	}

	public Font getArialFont() {
		return mArialFont;
	}

	public void setArialFont(Font mArialFont) {
		this.mArialFont = mArialFont;
	}
}
