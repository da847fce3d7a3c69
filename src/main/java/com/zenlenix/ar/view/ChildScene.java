/*
 * Defines fixed margin constants for menu scene layout.
 */
package com.zenlenix.ar.view;

import com.zenlenix.ar.utils.GameConstants;

public class ChildScene implements GameConstants  {
	
	public static final int MENU_SCENE_MARGIN = 60;
	/**
	 * Offset 25 past the base margin, so it equals 85.
	 */
	public static final int MENU_SCENE_MARGIN_TEXT = MENU_SCENE_MARGIN + 25;

}
