/*
 * Robolectric tests of JavaBridge, the Java side that the game's script calls. Each test starts
 * with a fresh Cocos2dxActivity so the bridge has a context. Each test ends by signing out,
 * because the sign-in state is static and would otherwise carry into the next test. What the
 * script receives is read back from the log tag that the script bridge writes to. Started
 * activities are read from the activity's shadow, and package-manager shadows install fake
 * packages and activities to steer the checks.
 */
package org.cocos2dx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class JavaBridgeTest {

    private Cocos2dxActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
    }

    @After
    public void signOut() {
        JavaBridge.taptapLoginOut();
    }

    /**
     * Reads only the first message under the tag. Robolectric clears the logs between tests, so
     * this is the current test's first script call.
     */
    private static String scriptReceived() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg;
    }

    private static long logged(String tag, String msg) {
        // Counts exact matches, which lets a test prove that a log line appeared once or twice.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    private ShadowPackageManager packageManager() {
        return shadowOf(activity.getPackageManager());
    }

    private void install(String packageName) {
        // A PackageInfo with only its name set is enough for a lookup by package name to find it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packageManager().installPackage(info);
    }

    @Test
    public void realNameAuthAnswersTheScript() throws Exception {
        assertEquals("", JavaBridge.RealNameAuth("name", "num"));
        // The answer reaches the script as a message, while the return value itself is empty.
        assertEquals("cc.revAndroidIosMsg('cmd:1001,msg:success')", scriptReceived());
    }

    @Test
    public void postMessageToJsEscapesQuotesBackslashesAndLineBreaks() {
        // The Java string holds a quote, a backslash, a newline and a carriage return. Each must
        // arrive escaped so that the single-quoted script literal stays intact.
        JavaBridge.postMessageToJs("it's a\\b\nc\rd");
        assertEquals("cc.revAndroidIosMsg('it\\'s a\\\\b\\nc\\rd')", scriptReceived());
    }

    @Test
    public void initSdkSignsInOnceAndLoginOutSignsOut() {
        JavaBridge.initSDK();
        assertEquals(1, JavaBridge.getTaptapLoginState());
        // A second initSDK does not sign in again, so the success line is logged only once.
        JavaBridge.initSDK();
        assertEquals(1, logged("TapLoginHelper", "TapTap authorization succeed"));

        JavaBridge.taptapLoginOut();
        assertEquals(0, JavaBridge.getTaptapLoginState());
        // Signing out while already signed out does not fail, and it logs again, so the line under
        // tag shareTextToTaptap appears twice.
        JavaBridge.taptapLoginOut();
        assertEquals(0, JavaBridge.getTaptapLoginState());
        assertEquals(2, logged("shareTextToTaptap", "taptapLoginOut 登出 "));
    }

    @Test
    public void shareTextToTaptapSharesOnlyThroughAnInstalledTapTap() throws Exception {
        JavaBridge.shareTextToTaptap("content", "https://example.com");
        // Without the com.taptap package installed, nothing starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        install("com.taptap");
        ComponentName share = new ComponentName("com.taptap", "com.taptap.ShareActivity");
        packageManager().addActivityIfNotPresent(share);
        // The filter carries CATEGORY_DEFAULT because a MATCH_DEFAULT_ONLY lookup, as
        // TapShareUtils.isShareSupported makes, matches only filters that have that category.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packageManager().addIntentFilterForActivity(share, filter);

        JavaBridge.shareTextToTaptap("content", "https://example.com");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.taptap", intent.getPackage());
        // The title extra carries the content and the text extra carries the link. app_id carries
        // the placeholder value that the bridge passes on.
        assertEquals("content", intent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("https://example.com", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("YOUR_TAPTAP_APP_ID", intent.getStringExtra("app_id"));
    }

    @Test
    public void shareToLineAndSystemStartTheirIntents() throws Exception {
        JavaBridge.shareTextToLine("hi 你好");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // In the encoding, the space becomes + and each of the two Chinese characters becomes
        // three percent-encoded UTF-8 bytes.
        assertEquals("line://msg/text/hi+%E4%BD%A0%E5%A5%BD", intent.getDataString());

        JavaBridge.shareImageToLine("/sdcard/shot.png");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The path is appended without encoding, which gives the double slash after image/.
        assertEquals("line://msg/image//sdcard/shot.png", intent.getDataString());

        JavaBridge.shareTextToSystem("text");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. The typed getParcelableExtra
        // requires API 33 or later on the test SDK.
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkApkInstallFindsOnlyInstalledPackages() {
        install("jp.naver.line.android");
        assertTrue(JavaBridge.checkApkInstall("jp.naver.line.android"));
        assertFalse(JavaBridge.checkApkInstall("com.example.unknown"));
        // A null package name yields false rather than an exception.
        assertFalse(JavaBridge.checkApkInstall(null));
    }

    @Test
    public void manifestValuesReachTheScript() {
        // These values come from the test app's manifest and resources.
        assertEquals("Cocos Game", JavaBridge.getAppName());
        assertEquals("1.1.0", JavaBridge.getVersion());
        assertEquals("channel_taptap", JavaBridge.getPackageInfo());
    }

    @Test
    public void getPackageInfoFallsBackWithoutTheChannelKey() {
        // This is the package info that the shadow package manager serves, so editing its metaData
        // changes what the bridge reads on the next call.
        ApplicationInfo appInfo = packageManager().getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo;
        appInfo.metaData.remove("CHANNEL_NAME");
        // Both a missing CHANNEL_NAME key and missing metaData fall back to channel_50.
        assertEquals("channel_50", JavaBridge.getPackageInfo());
        appInfo.metaData = null;
        assertEquals("channel_50", JavaBridge.getPackageInfo());
    }
}
