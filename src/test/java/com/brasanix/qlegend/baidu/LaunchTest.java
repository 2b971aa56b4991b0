/*
 * Checks the launch path: WelcomeActivity calls BDGameSDK.init with settings from the application
 * metadata and on success starts GameActivity and finishes, while SplashScreen shows a layout and
 * after 5000 ms starts the activity the metadata names. Tests edit the metadata before launching
 * and read the outcome from the BDGameSDK log, started intents, toasts and the main looper's
 * clock.
 */
package com.brasanix.qlegend.baidu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.brasanix.android.gameplatform.baidu.GameActivity;
import com.brasanix.android.gameplatform.baidu.WelcomeActivity;
import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Returns the installed package's mutable metadata Bundle, so a put or remove here is what the
	 * next launched activity reads.
	 */
	public static Bundle metaData() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.brasanix.qlegend.baidu").applicationInfo.metaData;
	}

	static String initLog() {
		// Expects the init line first, since ActivityAnalytics also logs under this tag.
		return ShadowLog.getLogsForTag("BDGameSDK").get(0).msg;
	}

	static String started(Activity activity) {
		// Throws a NullPointerException when nothing was started, so call it only where a start is
		// expected.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launchInitsTheSdkThenClosesAndStartsTheGame() {
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);

		assertEquals("init appID=1000000 appKey=YOUR_APP_KEY domain=DEBUG orientation=PORTRAIT", initLog());
		assertEquals(GameActivity.class.getName(), started(welcome));
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void refusedInitClosesWithToastAndStartsNothing() {
		// An empty app key makes BDGameSDK.init answer ERROR_INIT.
		metaData().putString("THE_APPKEY", "");
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);

		assertEquals("启动失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertTrue(welcome.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void otherModeGivesReleaseAndLandscapeGivesLandscape() {
		// A mode other than the default is expected to give RELEASE, and the land qualifier
		// LANDSCAPE.
		metaData().putString("APP_MODE", "Release");
		Robolectric.setupActivity(WelcomeActivity.class);

		assertTrue(initLog().endsWith("domain=RELEASE orientation=LANDSCAPE"));
	}

	@Test
	public void welcomeLifecycleReachesAdPageAndAnalyticsAndClosedAdShowsToast() {
		ActivityAdPage.Listener[] listener = new ActivityAdPage.Listener[1];
		// The construction hook keeps the second constructor argument, the listener, so the test
		// can close the ad page itself.
		try (MockedConstruction<ActivityAdPage> adPages = mockConstruction(ActivityAdPage.class,
				(adPage, context) -> listener[0] = (ActivityAdPage.Listener) context.arguments().get(1));
				MockedConstruction<ActivityAnalytics> analytics = mockConstruction(ActivityAnalytics.class)) {
			// Runs the whole lifecycle so each forwarded callback can be verified on the single
			// instance built.
			Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy();

			ActivityAdPage adPage = adPages.constructed().get(0);
			verify(adPage).onResume();
			verify(adPage).onPause();
			verify(adPage).onStop();
			verify(adPage).onDestroy();
			verify(analytics.constructed().get(0)).onResume();
			verify(analytics.constructed().get(0)).onPause();
			listener[0].onClose();
			assertEquals("继续游戏?", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void splashShowsItsLayoutThenStartsThePlatformGameAfter5000ms() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
		assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

		// 4999 ms stops just short of the delay; one more millisecond reaches 5000.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(GameActivity.class.getName(), started(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashClosedBefore5000msStartsNothing() {
		// Destroying before the delay ends is expected to cancel the pending start.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().destroy().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));

		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashWithoutPlatformNameFallsBackToUnityPlayer() {
		metaData().remove("PLATFORM_NAME");
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));

		assertEquals(UnityPlayerNativeActivity.class.getName(), started(splash));
	}

	@Test
	public void splashWithoutLayoutStartsAtOnce() {
		String[] layouts = SplashScreen.TRY_SPLASH;
		// TRY_SPLASH is static, so the finally restores it for the other tests; the single name
		// here is expected to find no layout, which makes SplashScreen start at once.
		SplashScreen.TRY_SPLASH = new String[] { "splash" };
		try {
			assertEquals(GameActivity.class.getName(), started(Robolectric.setupActivity(SplashScreen.class)));
		} finally {
			SplashScreen.TRY_SPLASH = layouts;
		}
	}
}
