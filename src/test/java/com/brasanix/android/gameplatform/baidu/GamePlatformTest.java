/*
 * Checks GamePlatform by reading back the Android log under Robolectric. BDGameSDK logs its init
 * and pay calls under its own tag, and every message to Unity appears under the tag Unity. Before
 * each test the welcome activity is launched, which calls BDGameSDK.init, so login succeeds unless
 * the app ID is spoiled first.
 */
package com.brasanix.android.gameplatform.baidu;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;

import java.util.List;
import java.util.stream.Collectors;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.brasanix.qlegend.baidu.LaunchTest;
import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class GamePlatformTest {
	GamePlatform platform = GamePlatform.sharedInstance();
	ArgumentCaptor<IResponse<Void>> changeAccount = ArgumentCaptor.forClass(IResponse.class);
	ArgumentCaptor<IResponse<Void>> sessionInvalid = ArgumentCaptor.forClass(IResponse.class);

	// What Unity received, less the object name
	static List<String> unity() {
		// Entries read method: message, since UnitySendMessage logs object.method: message; for
		// example GamePlatform.OnLogin: becomes OnLogin: here.
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg.replace("GamePlatform.", ""))
				.collect(Collectors.toList());
	}

	static String payLog() {
		// Takes the newest BDGameSDK line, because the init logged by the launch comes first.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BDGameSDK");
		return logs.get(logs.size() - 1).msg;
	}

	@Before
	public void launch() {
		Robolectric.setupActivity(WelcomeActivity.class);
	}

	/**
	 * With every BDGameSDK static mocked to do nothing, login registers both listeners but never
	 * gets a response, so Unity receives nothing from it.
	 */
	void fire(ArgumentCaptor<IResponse<Void>> listener) {
		try (MockedStatic<BDGameSDK> sdk = mockStatic(BDGameSDK.class)) {
			platform.login();
			sdk.verify(() -> BDGameSDK.setSuspendWindowChangeAccountListener(changeAccount.capture()));
			sdk.verify(() -> BDGameSDK.setSessionInvalidListener(sessionInvalid.capture()));
		}
		// Called after the mock closes, with 0 and then a nonzero code, to reach both branches.
		listener.getValue().onResponse(0, "", null);
		listener.getValue().onResponse(7, "", null);
	}

	@Test
	public void gameScreenIsAUnityPlayer() {
		assertTrue(Robolectric.setupActivity(GameActivity.class) instanceof UnityPlayerNativeActivity);
	}

	@Test
	public void sharedInstanceIsOneForAllCalls() {
		assertSame(platform, GamePlatform.sharedInstance());
	}

	@Test
	public void loginSendsDebugCodeThenOnLogin() {
		platform.login();
		assertEquals(List.of("OnDebugCode: login(0)", "OnLogin: "), unity());
	}

	@Test
	public void loginBeforeSuccessfulInitSendsError() {
		// An app ID of 0 makes BDGameSDK.init fail on relaunch, so login answers ERROR_NOT_INITED,
		// which is -20.
		LaunchTest.metaData().putInt("THE_APPID", 0);
		Robolectric.setupActivity(WelcomeActivity.class);
		platform.login();
		assertEquals(List.of("OnDebugCode: login(-20)", "OnErrorCode: OnLogin:-20"), unity());
	}

	@Test
	public void accountSwitchSendsOnLogoutOnZeroElseError() {
		fire(changeAccount);
		assertEquals(List.of("OnDebugCode: ChangeAccount(0)", "OnLogout: ", "OnDebugCode: ChangeAccount(7)",
				"OnErrorCode: OnChangeAccount:7"), unity());
	}

	@Test
	public void sessionInvalidSendsOnLogoutOnZeroOnly() {
		fire(sessionInvalid);
		// Unlike an account switch, code 7 here brings only the debug code and no error.
		assertEquals(List.of("OnDebugCode: SessionInvalid(0)", "OnLogout: ", "OnDebugCode: SessionInvalid(7)"), unity());
	}

	@Test
	public void logoutEndsTheSessionAndSendsOnLogout() {
		platform.login();
		platform.logout();
		assertFalse(platform.isLogined());
		// Index 2, after the debug code and OnLogin that login sent.
		assertEquals("OnLogout: ", unity().get(2));
	}

	@Test
	public void queriesReportTheSignedInUser() {
		platform.login();
		assertTrue(platform.isLogined());
		assertEquals(BDGameSDK.getLoginUid(), platform.getUserId());
		assertEquals(BDGameSDK.getLoginAccessToken(), platform.getToken());
	}

	@Test
	public void unpaidLargeOrderReachesTheSdkInCentsAndSendsOnPayError() {
		platform.pay("order-1", "gold", "Gold", 30000000, "http://localhost/notify");
		// 30000000 times 100 is 3000000000, past the int range, so the cents reach PayOrderInfo as
		// a long without overflow.
		assertEquals("pay order=order-1 product=Gold totalPriceCent=3000000000 ratio=1 extInfo=gold"
				+ " notifyUrl=http://localhost/notify", payLog());
		// BDGameSDK.pay always answers ERROR_UNPAID, -30, which arrives at Unity as an OnPay
		// error.
		assertEquals(List.of("OnErrorCode: OnPay:-30"), unity());
	}

	@Test
	public void paidOrderSendsNothing() {
		try (MockedStatic<BDGameSDK> sdk = mockStatic(BDGameSDK.class)) {
			// Answers code 0 and hands the order back, as a completed payment would.
			sdk.when(() -> BDGameSDK.pay(any(), any(), any())).thenAnswer(call -> {
				call.<IResponse<PayOrderInfo>>getArgument(2).onResponse(0, "paid", call.getArgument(0));
				return null;
			});
			platform.pay("order-3", "gold", "Gold", 6, "http://localhost/notify");
		}
		assertEquals(List.of(), unity());
	}
}
