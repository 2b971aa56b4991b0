package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Baidu game SDK's activity analytics: it records nothing but the log.
 */
public class ActivityAnalytics {
	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
		Log.i(BDGameSDK.TAG, "analytics resume");
	}

	public void onPause() {
		Log.i(BDGameSDK.TAG, "analytics pause");
	}
}
