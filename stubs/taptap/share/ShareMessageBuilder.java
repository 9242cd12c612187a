// Replacement for TapTap's share SDK: a message that the TapTap app shares through Android's
// ACTION_SEND intent.
package taptap.share;

import android.app.Activity;
import android.content.Intent;

public class ShareMessageBuilder {

    private String title;
    private String text;
    private String appId;

    public ShareMessageBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareMessageBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ShareMessageBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ShareMessage build() {
        return new ShareMessage(TapShareUtils.shareIntent()
                .putExtra(Intent.EXTRA_TITLE, title)
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra("app_id", appId));
    }

    public static class ShareMessage {

        private final Intent intent;

        ShareMessage(Intent intent) {
            this.intent = intent;
        }

        public void share(Activity activity) {
            activity.startActivity(intent);
        }
    }
}
