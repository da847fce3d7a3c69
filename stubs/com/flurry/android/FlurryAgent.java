/*
 * Stand-in for the analytics library: it sends nothing and keeps the events of the current
 * session in memory.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FlurryAgent {

	static final List<String> events = new ArrayList<String>();
	private static String userId;

	public static void onStartSession(Context context, String apiKey) {
		events.clear();
	}

	public static void setUserId(String id) {
		userId = id;
	}

	public static void onEvent(String eventId) {
		events.add(eventId);
	}

	public static void onEndSession(Context context) {
	}
}
