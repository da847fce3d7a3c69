/*
 * Configures AndEngine's splash activity. It shows the splash drawable in portrait for 3 seconds,
 * growing from scale 0 to full size, then starts AirAssaultActivity.
 */
package com.zenlenix.ar;

import android.app.Activity;

import com.zenlenix.tls.R;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.ResourceBitmapTextureAtlasSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class Splash extends BaseSplashActivity {
	private final int SPLASH_DURATION_SEC = 3;
	private final Class<? extends Activity> nextActivity = AirAssaultActivity.class;
	private final EngineOptions.ScreenOrientation screenOrientation = EngineOptions.ScreenOrientation.PORTRAIT;

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return this.nextActivity;
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return this.screenOrientation;
	}
	@Override
	protected float getSplashDuration() {
		// The int 3 is widened to 3.0 seconds as a float.
		return SPLASH_DURATION_SEC;
	}
	@Override
	protected IBitmapTextureAtlasSource onGetSplashTextureAtlasSource() {
		return new ResourceBitmapTextureAtlasSource(Splash.this, R.drawable.splash);
	}
	@Override
	protected float getSplashScaleFrom() {
		// Starting at scale 0 makes the image grow from nothing up to scale 1, its natural size.
		return 0;
	}
	@Override
	protected float getSplashScaleTo() {
		return 1;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			android.os.Process.killProcess(getTaskId());
		} catch (Exception e) {
		}
	}

}
