/*
 * Static entry points for the Cocos2d-x script layer to reach Android: package queries, share
 * intents, TapTap login and share, app metadata, and messages back into JavaScript. Most methods
 * take their context from Cocos2dxActivity.getContext(), and the TapTap methods cast it to
 * Activity, so it must be an Activity when they run. initSDK initializes TapLoginHelper, registers
 * loginCallback and starts a login when no token exists; getTaptapLoginState and taptapLoginOut
 * then read that helper's token. Results return either as values or through postMessageToJs, which
 * evaluates a cc.revAndroidIosMsg call on the GL thread.
 */
package org.cocos2dx.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import taptap.share.ShareMessageBuilder;
import taptap.share.TapShareUtils;

import com.qq.e.R;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;

import java.io.IOException;
import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

public class JavaBridge {

    private static final String TAG = JavaBridge.class.getSimpleName();

    static boolean isInitTaptapSdk = false;

    /**
     * Logs both arguments and reports success to the script layer through postMessageToJs with no
     * other check; the returned string is always empty.
     */
    public static String RealNameAuth(String name, String num) throws JSONException {

        Log.e(TAG, " RealNameAuth name = " + name);
        Log.e(TAG, " RealNameAuth num = " + num);

        postMessageToJs("cmd:1001" + "," + "msg:success");

        return "";
    }


    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, and the catch turns
     * that into false; a null name returns false before any lookup.
     */
    public static boolean checkApkInstall(String packageName) {
        Context context = Cocos2dxActivity.getContext();
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void shareImageToLine(String imgPath) throws IOException {
        try {
            // imgPath goes into the URI as given, while shareTextToLine URL-encodes its text. A
            // failure to start the activity is caught and only logged.
            Uri uri = Uri.parse("line://msg/image/" + imgPath);
            Cocos2dxActivity.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareTextToLine(String text) {
        try {
            // URLEncoder uses form encoding, so "hi there" becomes hi+there in the URI.
            String LINE_URL = "line://msg/text/" + URLEncoder.encode(text, "UTF-8");
            Uri uri = Uri.parse(LINE_URL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            Cocos2dxActivity.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareTextToSystem(String text) {
        // 系统分享
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser makes the user pick the receiving app for ACTION_SEND; a failure to
            // start it is only logged.
            Cocos2dxActivity.getContext().startActivity(Intent.createChooser(shareIntent, "hello"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void shareTextToTaptap(String content, String url) {
        Context context = Cocos2dxActivity.getContext();

        Log.d("shareTextToTaptap", "title =" + content);
        Log.d("shareTextToTaptap", "text =" + url);
        // Nothing is shared unless both checks pass, and the fallback only logs. content becomes
        // the share title and url its text.
        if (TapShareUtils.isTapTapInstalled((Activity) context) && TapShareUtils.isShareSupported((Activity)context)) {
            new ShareMessageBuilder().setTitle(content).setText(url).setAppId("YOUR_TAPTAP_APP_ID").build().share((Activity) context);
        }
        else
        {
            Log.d("shareTextToTaptap", "目前taptap版本不支持分享功能 =" );

        }

    }




    /**
     * Registered by initSDK; each callback only logs, so login results are not forwarded to
     * JavaScript.
     */
    public static TapLoginHelper.TapLoginResultCallback loginCallback = new TapLoginHelper.TapLoginResultCallback() {
        @Override
        public void onLoginSuccess(AccessToken token) {
            Log.d("TapLoginHelper", "TapTap authorization succeed");
            Log.d("TapLoginHelper", "登录成功回调 profile " + TapLoginHelper.getCurrentProfile().toString());
        }

        @Override
        public void onLoginCancel() {
            Log.d("TapLoginHelper", "TapTap authorization cancelled");
        }

        @Override
        public void onLoginError(AccountGlobalError error) {
            Log.d("TapLoginHelper", "登录失败回调 cause " + error.getMessage());
        }
    };

    /**
     * Returns 1 when TapLoginHelper holds a current access token and 0 otherwise; initSDK and
     * taptapLoginOut branch on this value.
     */
    public static int getTaptapLoginState() {
        Log.d("shareTextToTaptap", "getTaptapLoginState 获取登录状态 ");

        AccessToken accessToken = TapLoginHelper.getCurrentAccessToken();
        if (accessToken != null) {
            Log.d("TapLoginHelper", "taptap 已登录 ");
            return 1;
        } else {
            Log.d("TapLoginHelper", "taptap 未登录 ");
        }
        return 0;
    }

    public static void initSDK() {
        Log.d("shareTextToTaptap", "initSDK   ");
        Context context = Cocos2dxActivity.getContext();
        // Init and callback registration come before the state check and startTapLogin, so
        // loginCallback is registered before any login starts here.
        TapLoginHelper.init(context, "YOUR_TAPTAP_CLIENT_ID");
        TapLoginHelper.registerLoginCallback(loginCallback);
        isInitTaptapSdk = true;

        // A login is started only when no access token exists, so a repeat call while logged in
        // does not prompt again.
        if (getTaptapLoginState() == 0) {
            Log.d("TapLoginHelper", "taptap 登录 ");
            TapLoginHelper.startTapLogin((Activity) context, "public_profile");
        }
    }

    /**
     * channel_50 is kept when the lookup fails, returns null, or finds no CHANNEL_NAME
     * meta-data. Otherwise the CHANNEL_NAME meta-data value is returned as is.
     */
    public static String getPackageInfo() {
        String channel = "channel_50";
        ApplicationInfo appInfo = null;
        try {
            appInfo = Cocos2dxActivity.getContext().getPackageManager()
                    .getApplicationInfo(Cocos2dxActivity.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // This early return skips the log line below; the catch path reaches it with the
            // default still set.
            if (appInfo == null || appInfo.metaData == null) {
                return channel;
            }
            channel = appInfo.metaData.getString("CHANNEL_NAME", channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.v("testValue  2 = ", channel);
        return channel;
    }


    public static String getVersion() {
        try {
            PackageInfo packageInfo = Cocos2dxActivity.getContext().getPackageManager()
                    .getPackageInfo(Cocos2dxActivity.getContext().getPackageName(), 0);
            // Only versionName is returned, and versionCode is read only for logging. Any failure
            // returns 1.0.0.
            String version = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            Log.v("version   = ", version);
            Log.v("versionCode   =  ", versionCode + "");
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }


    public static String getAppName() {
        return Cocos2dxActivity.getContext().getString(R.string.app_name);
    }

    public static void taptapLoginOut() {
        // logout runs only while a token is held; the log line is written either way.
        if (getTaptapLoginState() == 1) {
            TapLoginHelper.logout();
        }
        Log.d("shareTextToTaptap", "taptapLoginOut 登出 ");

    }


    public static void postMessageToJs(final String data) {
        // The script call is queued onto the GL thread, so this method returns before it runs.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @SuppressLint("LongLogTag")
            @Override
            public void run() {

                Log.v("postMessageToJs data  = ", data);

                // 转义后再放入 JS 单引号字符串
                String escaped = data.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                // escaped doubles backslashes before escaping quotes, \n and \r, so the
                // backslashes added by those steps are not doubled again; for data it's the
                // command is cc.revAndroidIosMsg('it\'s').
                String command = "cc.revAndroidIosMsg('" + escaped + "')";
                Log.v("command = ", command);
                Cocos2dxJavascriptJavaBridge.evalString(command);
            }
        });
    }
}
