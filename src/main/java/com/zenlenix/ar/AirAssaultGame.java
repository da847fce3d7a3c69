/*
 * Hosts the AndEngine game inside an Android layout that also holds a loading background and an ad
 * view. AndEngine calls onLoadEngine, onLoadResources and onLoadScene in turn. The first builds a
 * 480 by 800 portrait engine, the second loads textures, sounds and fonts into it, and the third
 * creates the scene, level manager, enemy controller and HUD and starts the background music. Each
 * of these steps checks its field for null first, so a repeated call reuses objects already built.
 * The activity exposes every such object through a getter and setter pair and keeps the music in
 * step with pause, resume and the back key.
 */
package com.zenlenix.ar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.zenlenix.ar.bl.EnemiesController;
import com.zenlenix.ar.bo.GameScene;
import com.zenlenix.ar.managers.ARFontManager;
import com.zenlenix.ar.managers.ARLevelManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.managers.ARSoundManager;
import com.zenlenix.ar.managers.ARTextureManager;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.view.ARHud;
import com.zenlenix.tls.R;

import java.io.IOException;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * AirAssaultGame activity for all the Game initializations and loads all the
 * Managers And Class needed for the Game.
 */

public class AirAssaultGame extends LayoutGameActivity implements GameConstants {

	/**
	 * Created in onLoadResources and unloaded in onDestroy.
	 */
	private ARTextureManager mTextureManager = null;
	private ARFontManager mFontManager = null;
	/**
	 * Both are created at field initialisation, unlike the engine-bound managers, which wait for
	 * the engine to exist.
	 */
	private ARSoundManager mSoundManager = new ARSoundManager(this);
	private ARPreferenceManager mPreferenceManager = new ARPreferenceManager(this);
	private GameScene mScene = null;
	private AdView playAdView = null;
	private Camera mCamera = null;
	private EnemiesController mController;
	private ARHud mARHud;
	/**
	 * Set as soon as setLoadingBgGone() starts the fade, before the animation has finished.
	 */
	private boolean mLoadingBgGone = false;
	private ARLevelManager mLevelManager;
	private RelativeLayout relativeLayout;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// super.onCreate inflates the layout named by getLayoutID, so the loading background can
		// only be looked up after it.
		relativeLayout = (RelativeLayout)findViewById(R.id.bg);
	}
	
	@Override
	protected int getLayoutID() {
		// This layout must contain the render surface named by getRenderSurfaceViewID, as well as
		// the bg and main_adView layouts that setLoadingBgGone uses.
		return R.layout.admob;
	}
	
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_rendersurfaceview;
	}
	
	@Override
	public void onLoadComplete() {}
		
	@Override
	public Engine onLoadEngine() {

		// The camera covers a fixed 480 by 800 world. FillResolutionPolicy stretches it over the
		// whole screen, so the aspect ratio is not kept on other screen shapes.
		if (mCamera == null)
			mCamera = new Camera(0, 0, 480, 800);

		// The first argument requests full-screen mode.
		final EngineOptions mEngineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new FillResolutionPolicy(), mCamera);

		mEngineOptions.setNeedsMusic(true);
		mEngineOptions.setNeedsSound(true);
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		// Touch events are handled on the engine's update thread, the same thread that updates the
		// scene, so touch code does not race scene changes.
		mEngineOptions.getTouchOptions().setRunOnUpdateThread(true);
		
		/**
		 * Disable the vertex buffer object extensions.
		 */
		mEngineOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		if (mEngine == null)
			mEngine = new Engine(mEngineOptions);

		return mEngine;
	}

	@Override
	public void onLoadResources() {

		if (mTextureManager == null)
			/* Texture Manager Initialization */
			mTextureManager = new ARTextureManager(AirAssaultGame.this);

		// Textures are loaded on every call, even when the manager already existed.
		mTextureManager.loadTextures(mEngine);

		// IllegalStateException and IOException from loadSounds are ignored, and loading moves on
		// to the fonts.
		try {
			/* sound Manager Initialization */
			mSoundManager.loadSounds();
		} catch (IllegalStateException e) {} catch (IOException e) {}

		/* Font Manager */
		if (mFontManager == null)
			mFontManager = new ARFontManager(this);

		// Fonts are loaded last, after the texture manager has loaded its textures into the
		// engine.
		mFontManager.initializeFont(mEngine);
	}

	@Override
	public Scene onLoadScene() {
		
		// The scene is created before the level manager, controller and HUD, all of which receive
		// this activity.
		if (mScene == null)
			mScene = new GameScene(this);
		
		if (mLevelManager == null)
			mLevelManager = new ARLevelManager(AirAssaultGame.this);

		if (mController == null)
			mController = new EnemiesController(AirAssaultGame.this);

		if (mARHud == null) {
			mARHud = new ARHud(AirAssaultGame.this);
			mARHud.createHudView();
		}
		// The HUD is attached only when the camera has none, so the camera keeps the first HUD it
		// was given.
		if (!mCamera.hasHUD())
			mCamera.setHUD(mARHud);
		
		// Music starts as the scene is handed back to the engine.
		mSoundManager.playBgMusic();
		return mScene;
	}
	
	/**
	 * Does nothing once the game is over. Otherwise it toggles pause: resuming removes the child
	 * scene over the game, shows the pause button, clears the paused flag and restarts music;
	 * pausing calls pauseGame and pauses the music.
	 */
	@Override
	public void onBackPressed() {
		// If game is not over then pause the game.
		if (!mScene.isGameOver()) {
			// If game is already paused, resume the game
			if (getScene().isGamePaused()) {
				getScene().clearChildScene();
				getScene().getPauseBtn().setVisible(true);
				getScene().setGamePaused(false);
				mSoundManager.playBgMusic();
			} else {
				getScene().pauseGame();
				mSoundManager.pauseBgMusic();
			}

		}
	}
	
	public void exitToMainMenu() {
		finish();
	}
	
	/**
	 * Opens the store first, then finishes this activity, so the back key in the store does not
	 * return to the game.
	 */
	public void exitToGameStore (){
		startActivity(new Intent(AirAssaultGame.this, ARStore.class));
		finish();
	}
	
	@Override
	protected void onPause() {
		// Music is paused only if it is playing. onResume restarts it only when the sound setting
		// is on and it is not already playing, so leaving and returning keeps a single music
		// stream.
		if (mSoundManager.isPlaying()) 
			mSoundManager.pauseBgMusic();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if(mPreferenceManager.getSoundStatus() && !mSoundManager.isPlaying())
			mSoundManager.playBgMusic();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// The texture atlas is released before the engine's own teardown in super.onDestroy.
		mTextureManager.unloadTextureAtlas();
		super.onDestroy();
		try{
		android.os.Process.killProcess(getTaskId());
		}catch(Exception e){}
	}
	
	/**
	 * View changes are posted to the UI thread because callers may run on another thread. When the
	 * fade ends, the ad view is shown and the loading background is removed from the layout. The
	 * listener, attached right after startAnimation, still receives the end event because the
	 * animation plays over later frames.
	 */
	public void setLoadingBgGone(){
		mLoadingBgGone = true;
		AirAssaultGame.this.runOnUiThread(new Runnable() {
			public void run() {
			Animation anim = AnimationUtils.loadAnimation(AirAssaultGame.this, R.anim.bg_anim_out);
				relativeLayout.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						((RelativeLayout) findViewById(R.id.main_adView)).setVisibility(View.VISIBLE);
						relativeLayout.setVisibility(View.GONE);
					}
				});
			}
		});
	}

	public ARTextureManager getTextureManager() {
		return mTextureManager;
	}

	public void setTextureManager(ARTextureManager mTextureManager) {
		this.mTextureManager = mTextureManager;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void setCamera(Camera mCamera) {
		this.mCamera = mCamera;
	}

	public GameScene getScene() {
		return mScene;
	}

	public void setScene(GameScene mScene) {
		this.mScene = mScene;
	}

	public ARFontManager getFontManager() {
		return mFontManager;
	}

	public void setFontManager(ARFontManager mFontManager) {
		this.mFontManager = mFontManager;
	}

	public ARPreferenceManager getPreferenceManager() {
		return mPreferenceManager;
	}

	public void setPreferenceManager(ARPreferenceManager mPreferenceManager) {
		this.mPreferenceManager = mPreferenceManager;
	}

	public ARSoundManager getARSoundManager() {
		return mSoundManager;
	}

	public void setARSoundManager(ARSoundManager mSoundManager) {
		this.mSoundManager = mSoundManager;
	}

	public ARLevelManager getLevelManager() {
		return mLevelManager;
	}

	public void setLevelManager(ARLevelManager mLevelManager) {
		this.mLevelManager = mLevelManager;
	}

	public EnemiesController getController() {
		return mController;
	}

	public void setController(EnemiesController mController) {
		this.mController = mController;
	}

	public ARHud getARHud() {
		return mARHud;
	}

	public void setARHud(ARHud mARHud) {
		this.mARHud = mARHud;
	}

	public boolean isLoadingBgGone() {
		return mLoadingBgGone;
	}

	/**
	 * Sets only the flag, without the fade or view changes of the no-argument version.
	 */
	public void setLoadingBgGone(boolean mLoadingBgGone) {
		this.mLoadingBgGone = mLoadingBgGone;
	}

	/**
	 * Method To Set FPS Logger to get FPS of the Game
	 */
	public void setFPSLogger() {
		
		// Any exception during setup is caught, and the method returns without a counter.
		try {
			ARLog.i("---------------------FPS Logger Registered -------------------------------");
			// A separate 256 by 256 atlas holds a bold, 20-pixel, red default font used only for
			// this counter.
			final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256,
					256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			final Font mFont = new Font(mFontTexture, Typeface.create(
					Typeface.DEFAULT, Typeface.BOLD), 20, true, Color.RED);

			mEngine.getTextureManager().loadTexture(mFontTexture);
			mEngine.getFontManager().loadFont(mFont);

			final FPSCounter fpsCounter = new FPSCounter();
			mEngine.registerUpdateHandler(fpsCounter);
			// The text sits at (200, 3) with room for 10 characters, the length of "FPS: XXXXX".
			final ChangeableText fpsText = new ChangeableText(200, 3, mFont, "FPS:", "FPS: XXXXX"
					.length());
			// Attached to the scene's player layer, so mScene must already exist and have that
			// child.
			mScene.getChild(SceneLayers.PLAYER_LAYER).attachChild(fpsText);
			// The repeating 0.05-second timer rewrites the text 20 times a second.
			mScene.registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							try {
								fpsText.setText("FPS:" + fpsCounter.getFPS());
							} catch (final Exception e) {

							}
						}
					}));
		}catch(final Exception e){
			// do nothing
		}
	}
	
}
