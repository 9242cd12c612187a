// Stand-in for TapTap's sign-in SDK: there is no TapTap account service here, so startTapLogin
// signs in at once with a new token and profile and tells the registered callback.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public class TapLoginHelper {

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static String clientId;
    private static TapLoginResultCallback callback;
    private static AccessToken currentAccessToken;
    private static Profile currentProfile;

    public static void init(Context context, String clientId) {
        TapLoginHelper.clientId = clientId;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        TapLoginHelper.callback = callback;
    }

    /**
     * Only onLoginSuccess is ever called here, before this method returns. The TapTap SDK shows
     * sign-in UI and reports success, cancel or error later.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        currentAccessToken = new AccessToken(clientId, permissions);
        currentProfile = new Profile(UUID.randomUUID().toString(), "TapTap player");
        if (callback != null) {
            callback.onLoginSuccess(currentAccessToken);
        }
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void logout() {
        currentAccessToken = null;
        currentProfile = null;
    }
}
