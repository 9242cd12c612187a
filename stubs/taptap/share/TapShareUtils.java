// Replacement for TapTap's share SDK: asks Android's package manager about the TapTap app.
package taptap.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class TapShareUtils {

    static final String TAPTAP_PACKAGE = "com.taptap";

    public static boolean isTapTapInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(TAPTAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isShareSupported(Activity activity) {
        return activity.getPackageManager()
                .resolveActivity(shareIntent(), PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    static Intent shareIntent() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(TAPTAP_PACKAGE);
    }
}
