/*
 * Shows short centred toasts through one enum singleton that keeps a single Toast and the text
 * view of its custom layout, reusing them so each new message replaces the text on the same toast.
 * The Toast is built on first use and rebuilt only after cancelToast clears it; errors while
 * building or showing are logged via Timber and not thrown.
 */
package com.galrimex.zdh.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galrimex.zdh.R;

import timber.log.Timber;

public enum TsdToast {
    INSTANCE;

    private Toast mToast;
    private TextView mTvToast;


    public void showToast(Context context, String msg) {
        try {
            // The toast and its view are built once from the application context of the first
            // context. Later context arguments are ignored until cancelToast.
            if (mToast == null) {
                Context appContext = context.getApplicationContext();
                mToast = new Toast(appContext);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.setDuration(Toast.LENGTH_SHORT);
                @SuppressLint("InflateParams")
                View toastRoot = LayoutInflater.from(appContext).inflate(R.layout.toast_custom_common, null);
                mTvToast = toastRoot.findViewById(R.id.tvCustomToast);
                mToast.setView(toastRoot);
            }
            mTvToast.setText(msg);
            mToast.show();
        } catch (Exception e) {
            Timber.e(e.toString());
        }
    }

    public void showToast(Context context, int mess) {
        // Resolves the string resource with the given context, then takes the text path.
        showToast(context, context.getString(mess));
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
            mTvToast = null;
        }
    }
}
