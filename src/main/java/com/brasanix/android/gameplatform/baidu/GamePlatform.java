/*
 * Bridges the Baidu game SDK to Unity through one lazily created instance. Its methods start
 * login, logout and payment through BDGameSDK, and the SDK callbacks come back to Unity as
 * UnitySendMessage calls to the object named by PLATFORM_MESSAGE_OBJECT. login registers the
 * account-switch and session-invalid listeners before it starts the login, so later SDK events
 * also reach Unity as OnLogout or OnErrorCode. Result code 0 counts as success in every callback;
 * any other code becomes an OnErrorCode message prefixed with the callback's name. The getters
 * read the current user id, token and login state straight from the SDK.
 */
package com.brasanix.android.gameplatform.baidu;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.unity3d.player.UnityPlayer;

public class GamePlatform {
	static GamePlatform instance = null;
	/**
	 * Target of every UnitySendMessage call in this class; because it is static and non-final,
	 * changing it redirects all later messages.
	 */
	static String PLATFORM_MESSAGE_OBJECT = "GamePlatform";

	public static void main(String[] args) {

	}

	/**
	 * Creates the instance on the first call and returns that same one on every later call.
	 */
	public static GamePlatform sharedInstance() {
		if (instance == null) {
			instance = new GamePlatform();
		}
		return instance;
	}

	/**
	 * 登陆
	 */
	public void login() {
		// 切换账号的接口
		BDGameSDK
				.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extData) {

						// Each account-change callback first reports its raw code as OnDebugCode,
						// such as ChangeAccount(0), before the branch below runs.
						UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT, "OnDebugCode",
								"ChangeAccount(" + resultCode + ")");

						// Code 0 means the switch succeeded, so Unity is told the old account is
						// logged out; any other code goes to OnErrorCode, e.g. OnChangeAccount:-5.
						switch (resultCode) {
						case 0:
							UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT,
									"OnLogout", "");
							break;
						default:
							UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT,
									"OnErrorCode", "OnChangeAccount:"
											+ resultCode);
							break;
						}
					}
				});

		// 注销登录的接口
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extData) {
				
				UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT, "OnDebugCode",
						"SessionInvalid(" + resultCode + ")");
				
				// Only code 0 sends OnLogout; any other code is reported only through the debug
				// message above.
				if (resultCode == 0) {
					UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT, "OnLogout",
							"");
				}
			}
		});

		// Both listeners are registered before this call, so they are already set once login
		// starts; code 0 sends OnLogin with an empty argument, and any other code sends
		// OnLogin:<code> to OnErrorCode.
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extData) {

				UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT, "OnDebugCode",
						"login(" + resultCode + ")");

				switch (resultCode) {
				case 0:
					UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT, "OnLogin", "");
					break;
				default:
					UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT,
							"OnErrorCode",
							"OnLogin:" + resultCode);
					break;
				}
			}
		});
	}

	public void logout() {
		// Unity gets OnLogout at once after the SDK call, without waiting for any callback.
		BDGameSDK.logout();
		UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT, "OnLogout", "");
	}

	public String getUserId() {
		return BDGameSDK.getLoginUid();
	}

	public String getToken() {
		return BDGameSDK.getLoginAccessToken();
	}

	public boolean isLogined() {
		return BDGameSDK.isLogined();
	}

	public void pay(String cpOrderId, String chargeType, String goodName,
			int rmb, String debugNotifyUrl) {

		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(cpOrderId);
		payOrderInfo.setProductName(goodName);
		// rmb is in whole yuan and the order takes cents: 6 becomes 600.
		payOrderInfo.setTotalPriceCent(rmb * 100L);
		payOrderInfo.setRatio(1);
		// chargeType travels in the order's extra-info field.
		payOrderInfo.setExtInfo(chargeType);

		// debugNotifyUrl is passed as given to BDGameSDK.pay.
		BDGameSDK.pay(payOrderInfo, debugNotifyUrl,
				new IResponse<PayOrderInfo>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							PayOrderInfo orderInfo) {
						// A successful payment sends nothing to Unity; only failures produce
						// OnErrorCode, e.g. OnPay:-1.
						switch (resultCode) {
						case 0:
							break;
						default:
							UnityPlayer.UnitySendMessage(PLATFORM_MESSAGE_OBJECT,
									"OnErrorCode",
									"OnPay:" + resultCode);
							break;
						}
					}
				});
	}
}
