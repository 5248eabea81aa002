package com.google.analytics.tracking.android;

import android.app.Activity;

/**
 * Stand-in for the analytics service's activity tracker, which no registry here serves. It records
 * and sends nothing; it holds only the members the app calls.
 */
public class EasyTracker {
	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
