/*
 * Shows a splash layout, if one exists, for five seconds and then starts the platform's
 * GameActivity. onCreate looks up the names in TRY_SPLASH as R.layout fields through reflection.
 * It uses the first one found and schedules the launch on the handler; if none is found, it
 * launches at once. Both paths build the activity class name from the PLATFORM_NAME meta-data,
 * fall back to UnityPlayerNativeActivity when that fails, and then finish this activity.
 */
package com.brasanix.qlegend.baidu;

import java.lang.reflect.Field;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.unity3d.player.UnityPlayerNativeActivity;

public class SplashScreen extends Activity {

	/**
	 * Tried in order; the first name that exists as an R.layout field is used.
	 */
	static String[] TRY_SPLASH = { "splashscreen", "splash" };

	private Thread mSplashThread;

	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (String name : TRY_SPLASH) {
			try {
				// The layout id is a static field, so the object passed to field.get is ignored.
				Field field = R.layout.class.getDeclaredField(name);
				this.setContentView((Integer) field.get(R.layout.class));
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						try {
							// The class comes from the PLATFORM_NAME meta-data entry: "baidu"
							// gives com.brasanix.android.gameplatform.baidu.GameActivity. Any
							// failure falls back to UnityPlayerNativeActivity.
							String className = "com.brasanix.android.gameplatform."
									+ getPackageManager()
											.getApplicationInfo(
													getPackageName(),
													PackageManager.GET_META_DATA).metaData
											.getString("PLATFORM_NAME")
									+ ".GameActivity";
							intent.setClass(SplashScreen.this,
									Class.forName(className));
						} catch (Exception e) {
							e.printStackTrace();
							intent.setClass(SplashScreen.this,
									UnityPlayerNativeActivity.class);
						}
						startActivity(intent);
						finish();
					}
				}, 5000);
				// Returning here keeps the immediate launch below from also running.
				return;
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		}

		// Reached only when no name in TRY_SPLASH resolves, so the game starts without the
		// five-second delay.
		Intent intent = new Intent();
		try {
			String className = "com.brasanix.android.gameplatform."
					+ getPackageManager()
							.getApplicationInfo(getPackageName(),
									PackageManager.GET_META_DATA).metaData
							.getString("PLATFORM_NAME") + ".GameActivity";
			intent.setClass(this, Class.forName(className));
		} catch (Exception e) {
			e.printStackTrace();
			intent.setClass(this,
					UnityPlayerNativeActivity.class);
		}
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending delayed launch, so a splash destroyed within the five seconds never
		// starts the game afterwards.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
