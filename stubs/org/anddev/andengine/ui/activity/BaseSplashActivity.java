/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): shows the splash source as a sprite scaled
 * from getSplashScaleFrom to getSplashScaleTo over getSplashDuration seconds, then starts the
 * follow-up activity and finishes.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class BaseSplashActivity extends BaseGameActivity {

	private IBitmapTextureAtlasSource mSplashTextureAtlasSource;
	private TextureRegion mSplashTextureRegion;

	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	protected abstract IBitmapTextureAtlasSource onGetSplashTextureAtlasSource();

	protected abstract float getSplashDuration();

	protected abstract Class<? extends Activity> getFollowUpActivity();

	protected abstract float getSplashScaleFrom();

	protected abstract float getSplashScaleTo();

	/**
	 * The camera is the size of the splash image.
	 */
	@Override
	public Engine onLoadEngine() {
		mSplashTextureAtlasSource = onGetSplashTextureAtlasSource();
		final Camera camera = new Camera(0, 0, mSplashTextureAtlasSource.getWidth(), mSplashTextureAtlasSource.getHeight());
		return new Engine(new EngineOptions(true, getScreenOrientation(), new FillResolutionPolicy(), camera));
	}

	@Override
	public void onLoadResources() {
		// This stub's atlas takes the exact splash size, while the engine's atlas needs
		// power-of-two sides; the engine's splash activity rounds the size up and uses
		// BILINEAR_PREMULTIPLYALPHA.
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(mSplashTextureAtlasSource.getWidth(), mSplashTextureAtlasSource.getHeight(),
				TextureOptions.DEFAULT);
		mSplashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, mSplashTextureAtlasSource, 0, 0);
		mEngine.getTextureManager().loadTexture(atlas);
	}

	@Override
	public Scene onLoadScene() {
		final float duration = getSplashDuration();
		final Scene scene = new Scene();
		final Sprite splash = new Sprite(0, 0, mSplashTextureRegion);
		splash.setScale(getSplashScaleFrom());
		splash.registerEntityModifier(new ScaleModifier(duration, getSplashScaleFrom(), getSplashScaleTo()));
		scene.attachChild(splash);
		scene.registerUpdateHandler(new TimerHandler(duration, false, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				startActivity(new Intent(BaseSplashActivity.this, getFollowUpActivity()));
				finish();
			}
		}));
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
}
