// Stand-in for Umeng push's Xiaomi channel (org.android.agoo.xiaomi): no vendor push service here; does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
