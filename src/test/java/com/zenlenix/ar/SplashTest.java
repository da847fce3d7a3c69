/*
 * Checks that Splash's first scene child, a sprite, grows from 0 through half size at 1.5 s to
 * full size over 3 s. It also checks that the main menu is started, and Splash finishing, only
 * once that time is up.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends GameHarness {

	/** J1: the splash grows from 0 to full size over 3 s, then the main menu opens. */
	@Test
	public void splashScalesUpThenOpensTheMainMenu() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Sprite image = (Sprite) splash.getEngine().getScene().getChild(0);
		assertEquals(0f, image.getScaleX(), 0.01f);

		idle(1500);
		assertEquals(0.5f, image.getScaleX(), 0.02f);
		assertNull(shadowOf(splash).getNextStartedActivity());

		// 1500 + 1520 ms passes the 3 s mark by 20 ms, so the scale is 1 and the start has
		// happened.
		idle(1520);
		assertEquals(1f, image.getScaleX(), 0.001f);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AirAssaultActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
