package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: each message that Unity would receive is written to
 * the Android log under the tag "Unity".
 */
public class UnityPlayer {
	/**
	 * Only logs, where Unity calls that method on the GameObject named by object.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + ": " + message);
	}
}
