/*
 * Drives each JavaBridge entry point once against a Robolectric game activity and prints every
 * return value or started intent. It asserts nothing, so it serves as a walkthrough to read, not
 * as a check.
 */
package org.cocos2dx.util;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the engine's part. It brings up the game's activity, then calls JavaBridge as
 * the game's script would and prints what each call returns or starts; the log,
 * printed as it goes, shows what the script received.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaBridgeExample {

    @Test
    public void run() throws Exception {
        // The activity must exist first, because its onCreate stores the static context that the
        // bridge calls rely on.
        Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // The log is routed to stdout before initSDK, so the sign-in lines and script messages
        // appear in order among the prints.
        ShadowLog.stream = System.out;
        JavaBridge.initSDK();
        System.out.println("getTaptapLoginState: " + JavaBridge.getTaptapLoginState());
        System.out.println("getAppName: " + JavaBridge.getAppName());
        System.out.println("getVersion: " + JavaBridge.getVersion());
        System.out.println("getPackageInfo: " + JavaBridge.getPackageInfo());
        System.out.println("checkApkInstall(org.cocos2dx.javascript): " + JavaBridge.checkApkInstall("org.cocos2dx.javascript"));
        System.out.println("checkApkInstall(com.taptap): " + JavaBridge.checkApkInstall("com.taptap"));
        // The result is quoted so that an empty return still shows up in the output.
        System.out.println("RealNameAuth: \"" + JavaBridge.RealNameAuth("name", "110101200001011234") + "\"");
        JavaBridge.shareTextToLine("hello line");
        System.out.println("shareTextToLine started: " + started(activity));
        JavaBridge.shareImageToLine("/sdcard/shot.png");
        System.out.println("shareImageToLine started: " + started(activity));
        JavaBridge.shareTextToSystem("hello system");
        System.out.println("shareTextToSystem started: " + started(activity));
        JavaBridge.shareTextToTaptap("hello taptap", "https://example.com");
        System.out.println("shareTextToTaptap started: " + started(activity));
        JavaBridge.taptapLoginOut();
        // Signing out clears the static sign-in, so this state is expected to read 0.
        System.out.println("getTaptapLoginState after taptapLoginOut: " + JavaBridge.getTaptapLoginState());
        System.out.println("shouldStartLoading(0, https://example.com): "
                + Cocos2dxWebViewHelper.shouldStartLoading(0, "https://example.com"));
    }

    /**
     * Takes the next recorded started intent, which clears it, so each share call is paired with
     * its own intent. "nothing" means the call started no activity, as happens for TapTap when its
     * package is not installed.
     */
    private static String started(Cocos2dxActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // toUri(0) puts the action, data and extras on one line.
        return intent == null ? "nothing" : intent.toUri(0);
    }
}
