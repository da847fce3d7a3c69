/*
 * Runs the app from its first screen under Robolectric. Splash is built and resumed, and the main
 * looper is advanced 3 s so that Splash's delayed start fires. The activity named in the intent it
 * started is then built with that intent. Its short class name is printed, followed by the text of
 * each non-empty, visible TextView under its decor view, parents before children.
 */
package com.zenlenix.ar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does: Splash, its 3 s, then the screen it opens, whose visible
 * texts are printed. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws ClassNotFoundException {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The class is looked up by the name in the intent's component, so a name with no class on
		// the test classpath throws ClassNotFoundException.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(type, next).setup().get();
		System.out.println("Opened " + next.getComponent().getShortClassName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A view that is not VISIBLE ends the walk there, so the texts of its children are skipped
		// too.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
