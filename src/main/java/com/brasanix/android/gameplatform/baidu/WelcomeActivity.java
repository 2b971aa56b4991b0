/*
 * Acts as the launch screen: it sets up the Baidu SDK and then hands over to GameActivity.
 * onCreate first creates the analytics and ad-page helpers, whose lifecycle hooks this activity
 * forwards from onResume, onPause, onStop and onDestroy. It then builds SDK settings from manifest
 * meta-data and the current screen orientation. The callback of BDGameSDK.init always finishes
 * this activity and starts GameActivity only on code 0; any other code shows a toast instead.
 */
package com.brasanix.android.gameplatform.baidu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;

public class WelcomeActivity extends Activity {
	private ActivityAnalytics mActivityAnalytics;
	private ActivityAdPage mActivityAdPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init must come first because the lifecycle overrides call both helpers without a null
		// check.
		init();
		initBDGameSDK();
	}

	private void init() {
		// Activity统计
		mActivityAnalytics = new ActivityAnalytics(this);

		// 初始化
		mActivityAdPage = new ActivityAdPage(this, new ActivityAdPage.Listener() {
			@Override
			public void onClose() {
				// Shown when the ad page reports that it closed.
				Toast.makeText(getApplicationContext(), "继续游戏?", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		mActivityAdPage.onResume();
		mActivityAnalytics.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

		mActivityAdPage.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();

		mActivityAdPage.onPause();

		mActivityAnalytics.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mActivityAdPage.onDestroy();
	}

	private boolean isLandScape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	private void initBDGameSDK() {
		BDGameSDKSetting settings = new BDGameSDKSetting();
		// The app id and key come from the THE_APPID and THE_APPKEY meta-data entries; a failed
		// package lookup prints its trace and skips the rest of this block.
		try {
			settings.setAppID(getPackageManager()
					.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("THE_APPID"));
			settings.setAppKey(getPackageManager()
					.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("THE_APPKEY"));
		} catch (NumberFormatException | PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		try {
			// APP_MODE is lower-cased first, so Debug or DEBUG selects the debug domain; any other
			// value selects release.
			if ("debug".equals(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("APP_MODE").toLowerCase())) {
				settings.setDomain(BDGameSDKSetting.Domain.DEBUG);
			} else {
				settings.setDomain(BDGameSDKSetting.Domain.RELEASE);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The SDK's orientation follows the activity's configuration at the time onCreate runs.
		if (isLandScape()) {
			settings.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		} else {
			settings.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		}

		BDGameSDK.init(this, settings, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extData) {

				// finish runs before the branch, so this activity closes whatever the code is; on
				// failure only the toast remains.
				finish();
				try {
					switch (resultCode) {
					case 0:
						startActivity(new Intent(WelcomeActivity.this, GameActivity.class));
						break;
					default:
						Toast.makeText(WelcomeActivity.this, "启动失败", Toast.LENGTH_LONG).show();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(WelcomeActivity.this, "尼玛有异常 " + e.getMessage(), Toast.LENGTH_LONG)
							.show();
				}
			}
		});

	}

}
