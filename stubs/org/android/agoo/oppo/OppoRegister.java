// Stand-in for Umeng push's Oppo channel (org.android.agoo.oppo): no vendor push service here; does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
