package com.baidu.gamesdk;

import java.util.UUID;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

/**
 * Stand-in for the Baidu game SDK, a sign-in, billing, ad and analytics service. It reaches no
 * server: sign-in makes a local user, pay charges nothing and answers unpaid, and with no
 * floating window or server session the account-switch and session-invalid listeners never fire.
 */
public class BDGameSDK {
	static final String TAG = "BDGameSDK";
	static final int ERROR_INIT = -10, ERROR_NOT_INITED = -20, ERROR_UNPAID = -30;

	private static boolean inited;
	private static String uid, token;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		Log.i(TAG, "init " + setting);
		inited = setting.appID > 0 && setting.appKey != null && !setting.appKey.isEmpty();
		response.onResponse(inited ? 0 : ERROR_INIT, inited ? "ok" : "app ID or key missing", null);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
	}

	public static void login(IResponse<Void> response) {
		if (!inited) {
			response.onResponse(ERROR_NOT_INITED, "not initialized", null);
			return;
		}
		token = UUID.randomUUID().toString();
		uid = UUID.randomUUID().toString().substring(0, 8);
		response.onResponse(0, "ok", null);
	}

	public static void logout() {
		uid = null;
		token = null;
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return token;
	}

	public static boolean isLogined() {
		return uid != null;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		Log.i(TAG, "pay " + order + " notifyUrl=" + notifyUrl);
		response.onResponse(ERROR_UNPAID, "unpaid", order);
	}
}
