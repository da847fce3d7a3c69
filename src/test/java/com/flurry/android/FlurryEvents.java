package com.flurry.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the events the analytics stand-in kept, which only its own package can read.
 */
public class FlurryEvents {

	public static List<String> events() {
		return new ArrayList<String>(FlurryAgent.events);
	}
}
