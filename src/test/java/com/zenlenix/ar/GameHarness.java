package com.zenlenix.ar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.ar.managers.ARBillingManager;
import com.zenlenix.ar.managers.ARFontManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.managers.ARSoundManager;
import com.zenlenix.ar.utils.ARConstants;
import com.zenlenix.tls.R;

import java.lang.reflect.Field;

import net.robotmedia.billing.Market;
import java.time.Duration;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared set-up for the tests: each test starts as a fresh launch of the app (Android ends the
 * process when the main menu closes, which drops the singletons), and helpers drive the game
 * through its render view and the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {

	@Before
	public void freshProcess() throws Exception {
		clear(ARPreferenceManager.class, "mARPreferenceManagerInstance");
		clear(ARFontManager.class, "mARFontManagerInstance");
		clear(ARSoundManager.class, "mARSoundManagerInstance");
		clear(ARBillingManager.class, "mCEBillingMangerInstence");
		ARConstants.arProducts = null;
		ARProducts.isMarketBillingAvailable = false;
		Market.reset();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1200, 0));
	}

	private static void clear(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/** The saved preferences, as ARPreferenceManager reads them. */
	protected static ARPreferenceManager prefs() {
		return new ARPreferenceManager(RuntimeEnvironment.getApplication());
	}

	/** Saves all tutorial flags off, so that no hint freezes the game. */
	protected static void skipTutorials() {
		ARPreferenceManager p = prefs();
		p.setTutorialIntro(false);
		p.setTutorialEnemy(false);
		p.setTutorialSwitchGun(false);
		p.setTutorialSpecialPower(false);
		p.setTutorialRefill(false);
		p.setTutorialBoss(false);
		p.setTutorialStore(false);
	}

	/** Starts the game as the menu's Start does, and lets its first update attach the HUD. */
	protected static AirAssaultGame startGame() {
		AirAssaultGame game = Robolectric.buildActivity(AirAssaultGame.class).setup().get();
		idle(20);
		return game;
	}

	/** Advances the main looper's clock, and with it the engine. */
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Sends a touch at camera point (x, y) to the game's render view. */
	protected static void touch(AirAssaultGame game, int action, float x, float y) {
		View view = game.findViewById(R.id.game_rendersurfaceview);
		float px = view.getWidth() > 0 ? x * view.getWidth() / 480f : x;
		float py = view.getHeight() > 0 ? y * view.getHeight() / 800f : y;
		long t = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps the centre of a shape: down, then up, then one update to run them. */
	protected static void tap(AirAssaultGame game, RectangularShape shape) {
		float[] c = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		float x = c[0], y = c[1];
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
		idle(40);
	}
}
