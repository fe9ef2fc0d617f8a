// Stand-in for Umeng share's ShareAction (com.umeng.socialize). There is no share service here: share() records what
// would be shared (getLastShared) and completes locally: the listener hears onStart, then onResult on the main
// thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static String lastShared;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastShared = platform + " " + media;
        if (listener == null) return;
        SHARE_MEDIA p = platform;
        UMShareListener l = listener;
        l.onStart(p);
        new Handler(Looper.getMainLooper()).post(() -> l.onResult(p));
    }

    /** for tests: "PLATFORM url | title | description | thumb" of the last share, or null */
    public static String getLastShared() {
        return lastShared;
    }
}
