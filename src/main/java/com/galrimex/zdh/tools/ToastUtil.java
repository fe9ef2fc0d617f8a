/*
 * Shows a toast through TsdToast using the application context, and does nothing when the context
 * is null.
 */
package com.galrimex.zdh.tools;

import android.content.Context;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        TsdToast.INSTANCE.showToast(context.getApplicationContext(), msg);
    }

}
