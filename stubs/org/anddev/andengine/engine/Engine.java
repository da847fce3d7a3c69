/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): the clock, the scene and the managers.
 * While started it ticks on the main looper every UPDATE_STEP_MILLIS, updating in steps of that
 * length for the time passed by SystemClock, so advancing the looper's clock advances the game.
 * An update runs the queued runnables, the queued touches, the engine's update handlers, the
 * scene and the camera's HUD.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {

	public static final long UPDATE_STEP_MILLIS = 20;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private Scene mScene;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTickMillis;
	/**
	 * Runs one update of UPDATE_STEP_MILLIS for each whole step the clock has moved on, so a clock
	 * that jumps ahead (as a test looper's does) is caught up in the same steps.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			mHandler.postDelayed(this, UPDATE_STEP_MILLIS);
			final long now = SystemClock.uptimeMillis();
			while (mRunning && now - mLastTickMillis >= UPDATE_STEP_MILLIS) {
				mLastTickMillis += UPDATE_STEP_MILLIS;
				onUpdate(UPDATE_STEP_MILLIS / 1000f);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, UPDATE_STEP_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * The runnable runs at the start of the next update.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	/**
	 * A touch in camera coordinates, from the render view. It waits for the next update when the
	 * touch options say so, else it is handled at once.
	 */
	public void onTouch(final TouchEvent pTouchEvent) {
		if (mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			mTouchEvents.add(pTouchEvent);
		} else {
			onTouchEvent(pTouchEvent);
		}
	}

	private void onTouchEvent(final TouchEvent pTouchEvent) {
		final Camera camera = getCamera();
		if (camera.hasHUD() && camera.getHUD().onSceneTouchEvent(pTouchEvent)) {
			return;
		}
		if (mScene != null) {
			mScene.onSceneTouchEvent(pTouchEvent);
		}
	}

	/**
	 * One update. What is queued while it runs waits for the next one.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}

		final ArrayList<TouchEvent> touchEvents = new ArrayList<TouchEvent>(mTouchEvents);
		mTouchEvents.clear();
		for (final TouchEvent touchEvent : touchEvents) {
			onTouchEvent(touchEvent);
		}

		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		final Camera camera = getCamera();
		if (camera.hasHUD()) {
			camera.getHUD().onUpdate(pSecondsElapsed);
		}
	}
}
