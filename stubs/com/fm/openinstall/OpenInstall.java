// Stand-in for OpenInstall (com.fm.openinstall). Its cloud service can't be had: a wake-up takes the data that the
// intent carries itself. An intent with a data URI wakes the app up; the adapter gets the URI's query parameter
// "channel" as the channel and all its query parameters as a JSON object as the bound data.
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall {
    /** false when the intent is no wake-up (it has no data URI) */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null || uri.isOpaque()) return false;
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
