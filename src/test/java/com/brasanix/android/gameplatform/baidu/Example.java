/*
 * Runs one scripted session under Robolectric and prints it: the welcome screen starts the game
 * activity, then the shared GamePlatform logs in, reports the user, pays and logs out.
 */
package com.brasanix.android.gameplatform.baidu;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The README's start: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		// Prints each Log call, including the messages sent to Unity, as it is written.
		ShadowLog.stream = System.out;
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		System.out.println("Started: " + Robolectric
				.buildActivity(GameActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get());

		GamePlatform platform = GamePlatform.sharedInstance();
		platform.login();
		System.out.println("getUserId: " + platform.getUserId() + ", getToken: " + platform.getToken()
				+ ", isLogined: " + platform.isLogined());
		platform.pay("order-1", "gold", "60 Gold", 6, "http://localhost/notify");
		platform.logout();
	}
}
