package com.brasanix.android.gameplatform.baidu;

import com.unity3d.player.UnityPlayerNativeActivity;

/**
 * This platform's Unity player activity.
 */
public class GameActivity extends UnityPlayerNativeActivity {
}
