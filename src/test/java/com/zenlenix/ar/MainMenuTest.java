/*
 * Tests of the AirAssaultActivity main menu. Each test launches a fresh menu through create, start
 * and resume, then checks saved values through the harness's prefs() and the intents the menu
 * started. started() pops the next queued intent, so each call reads the next start, and the order
 * of clicks and reads must match.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenlenix.tls.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main menu (J2-J6). */
public class MainMenuTest extends GameHarness {

	private static ActivityController<AirAssaultActivity> launch() {
		return Robolectric.buildActivity(AirAssaultActivity.class).setup();
	}

	/**
	 * Returns null when nothing is queued; after two starts, a second call gets the second start,
	 * not the first again.
	 */
	private static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static void assertMarketPage(Intent i) {
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.zenlenix.tls", i.getDataString());
	}

	@Test
	public void levelLabelShowsSavedLevelAndRefreshesOnResume() {
		ActivityController<AirAssaultActivity> menu = launch();
		TextView label = menu.get().findViewById(R.id.txtLevels);
		assertEquals("Level 1", label.getText().toString());
		prefs().setPlayerGameLevel(2); // a level won in the game
		// Driving the menu back through restart to resume makes the same TextView show the newly
		// saved level.
		menu.pause().stop().restart().start().resume();
		assertEquals("Level 2", label.getText().toString());
	}

	@Test
	public void startOpensGameAndStoreOpensStore() {
		AirAssaultActivity menu = launch().get();
		menu.findViewById(R.id.btnStart).performClick();
		assertEquals(AirAssaultGame.class.getName(), started(menu).getComponent().getClassName());
		menu.findViewById(R.id.btnStore).performClick();
		assertEquals(ARStore.class.getName(), started(menu).getComponent().getClassName());
	}

	@Test
	public void soundIconFlipsSavedSettingAndPicture() {
		AirAssaultActivity menu = launch().get();
		android.view.View icon = menu.findViewById(R.id.ImgSound);
		icon.performClick();
		assertFalse(prefs().getSoundStatus());
		// The picture is checked by the resource id its background drawable was made from:
		// sound_off while the saved setting is false, sound_on after the second click sets it
		// back.
		assertEquals(R.drawable.sound_off, shadowOf(icon.getBackground()).getCreatedFromResId());
		icon.performClick();
		assertTrue(prefs().getSoundStatus());
		assertEquals(R.drawable.sound_on, shadowOf(icon.getBackground()).getCreatedFromResId());
	}

	@Test
	public void rateUsPaysOnceAndAlwaysOpensMarketAndMoreGamesSearches() {
		AirAssaultActivity menu = launch().get();
		int gold = prefs().getPlayerTotalGold();
		menu.findViewById(R.id.btnRateus).performClick();
		// The first Rate Us click adds 10 gold and clears the rate-us flag. The second, with the
		// flag cleared, adds nothing but still opens the market page.
		assertEquals(gold + 10, prefs().getPlayerTotalGold());
		assertFalse(prefs().getRateUsStatus());
		assertMarketPage(started(menu));
		menu.findViewById(R.id.btnRateus).performClick();
		assertEquals(gold + 10, prefs().getPlayerTotalGold());
		assertMarketPage(started(menu));
		menu.findViewById(R.id.btnMoreGames).performClick();
		Intent search = started(menu);
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertTrue(search.getDataString().startsWith("market://search?q="));
	}

	@Test
	public void rateUsPromptPastLevelTwoWhileFlagIsSet() {
		// At level 2 no dialog is made; from level 3 the prompt appears while the rate-us flag is
		// set.
		prefs().setPlayerGameLevel(2);
		launch();
		assertNull(ShadowDialog.getLatestDialog());

		prefs().setPlayerGameLevel(3);
		launch();
		Dialog later = ShadowDialog.getLatestDialog();
		assertTrue(later.isShowing());
		later.findViewById(R.id.btnLater).performClick();
		assertFalse(later.isShowing());
		// Later closes the prompt, leaves gold at 5 and keeps the flag set, so the next launch
		// shows a new prompt. Continue there adds 10 gold (5 to 15), clears the flag and opens the
		// market page.
		assertEquals(5, prefs().getPlayerTotalGold());
		assertTrue(prefs().getRateUsStatus());

		AirAssaultActivity menu = launch().get();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate != later && rate.isShowing());
		rate.findViewById(R.id.btnContinue).performClick();
		assertFalse(rate.isShowing());
		assertEquals(15, prefs().getPlayerTotalGold());
		assertFalse(prefs().getRateUsStatus());
		assertMarketPage(started(menu));

		// With the flag cleared no dialog is created, so the latest dialog is still the one from
		// the previous launch.
		launch();
		assertSame(rate, ShadowDialog.getLatestDialog());
	}
}
