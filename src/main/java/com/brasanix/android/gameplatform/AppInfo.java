/*
 * Holds two mutable static strings, an app key and a security key, shared program-wide.
 */
package com.brasanix.android.gameplatform;

public class AppInfo {

	public static String APP_KEY = "YOUR_APP_KEY";
	public static String SECURITY_KEY = "";
}
