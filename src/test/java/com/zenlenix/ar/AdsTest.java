/*
 * Checks the ad page's two ways out. The skip button only closes the page. Tapping the ad area
 * starts a view intent for the app wall, at a fixed host and path, and also closes the page.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenlenix.tls.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The ad page (J23). */
public class AdsTest extends GameHarness {

	@Test
	public void skipClosesAndAdAreaOpensAdWallAndCloses() {
		LBAds skipped = Robolectric.buildActivity(LBAds.class).setup().get();
		skipped.findViewById(R.id.skipbutton1).performClick();
		assertTrue(skipped.isFinishing());
		assertNull(shadowOf(skipped).getNextStartedActivity());

		// A second activity is built so that the first one's finished state and started intents
		// don't mix with this check.
		LBAds tapped = Robolectric.buildActivity(LBAds.class).setup().get();
		tapped.findViewById(R.id.ll_add).performClick();
		Intent wall = shadowOf(tapped).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, wall.getAction());
		assertEquals("ad.leadboltads.net", wall.getData().getHost());
		assertEquals("/show_app_wall", wall.getData().getPath());
		assertTrue(tapped.isFinishing());
	}
}
