// Stand-in for OpenInstall (com.fm.openinstall). Its cloud service can't be had. The service wakes the app up only
// through its own links, which open the app with the scheme of its app key (manifest meta-data
// com.openinstall.APP_KEY, read by init); the data that its cloud keeps for such a link is taken from the link's
// query parameters: "channel" is the channel, all of them as a JSON object the bound data. Any other intent (a
// launch, the app's own deep or app links) is no wake-up and the adapter hears nothing.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall {
    private static String appKey;

    public static void init(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            appKey = meta == null ? null : meta.getString("com.openinstall.APP_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            appKey = null;
        }
    }

    /** false when the intent is no wake-up (no link of the service) */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null || uri.isOpaque() || appKey == null || !appKey.equalsIgnoreCase(uri.getScheme())) return false;
        JSONObject data = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) data.put(name, uri.getQueryParameter(name));
        } catch (JSONException e) {
            return false;
        }
        adapter.onWakeUp(new AppData(uri.getQueryParameter("channel"), data.toString()));
        return true;
    }
}
