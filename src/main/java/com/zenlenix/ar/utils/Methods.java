package com.zenlenix.ar.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/**
 * Small helpers shared by the game, the HUD and the menu screens.
 */
public class Methods {

	private static final Random mRandom = new Random();

	/**
	 * A whole number from 0 up to pMax - 1.
	 */
	public static int getRandomNumber(final int pMax) {
		return mRandom.nextInt(pMax);
	}

	/**
	 * A whole number from pMin up to pMax, both included.
	 */
	public static int getRandomNumber(final int pMin, final int pMax) {
		return pMin + mRandom.nextInt(pMax - pMin + 1);
	}

	/**
	 * The HUD's remaining-units text, in the shape of its "Remaining = 000" placeholder.
	 */
	public static String getFormattedScore(final int pScore) {
		return String.format("Remaining = %03d", pScore);
	}

	/**
	 * Releases the drawables of a view tree, so a closed screen does not keep its bitmaps.
	 */
	public static void unbindDrawables(final View pView) {
		final Drawable background = pView.getBackground();
		if (background != null)
			background.setCallback(null);
		if (pView instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) pView;
			for (int i = 0; i < group.getChildCount(); i++)
				unbindDrawables(group.getChildAt(i));
			group.removeAllViews();
		}
	}
}
