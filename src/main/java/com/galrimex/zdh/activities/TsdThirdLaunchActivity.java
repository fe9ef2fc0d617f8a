/*
 * Handles a launch intent that may carry a data URI. It saves the URI string in the default MMKV
 * store, then either starts SplashActivity or posts SCHEME_URI_DISPATCH, and finishes itself in
 * both cases. catchJumpUri runs first, so the URI is already stored before either branch runs, and
 * whichever screen handles it later can read it back. isOtherUIExisting picks the branch by
 * checking whether another task of this package is already running.
 */
package com.galrimex.zdh.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TsdThirdLaunchActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_tsd_third_launch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("TsdThirdLaunchActivity");
        catchJumpUri();
        // With no other task of this app running, the normal startup flow is started. Otherwise
        // the already running screens are told to dispatch the stored URI.
        if (!isOtherUIExisting(getApplicationContext())) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        } else {
            EventBus.getDefault().post(new MessageEvent(Conf.Event.SCHEME_URI_DISPATCH));
        }
        // This runs after both branches, so this activity never stays on the back stack.
        finish();
    }

    /**
     * Asks ActivityManager for at most 10 running tasks and returns true at the first one whose
     * base activity belongs to this package. Any exception is printed and the result stays false,
     * which sends onCreate down the splash path.
     */
    private boolean isOtherUIExisting(Context context) {
        boolean isExisting = false;
        try {
            String cmpName = getClass().getName();
            String pkgName = getPackageName();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList=am.getRunningTasks(10);
            taskList.size();
            for(ActivityManager.RunningTaskInfo taskInfo:taskList){
                ActivityManager.RunningTaskInfo task = taskInfo;

                // A task rooted at this launcher activity is skipped; otherwise the current launch
                // would count as an existing UI.
                if(task.baseActivity.getClassName().equals(cmpName))
                    continue;

                if(task.baseActivity.getPackageName().equals(pkgName)) {
                    isExisting = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExisting;
    }

    /**
     * Stores the whole URI string under Conf.CKey.SCHEME_URI. An intent without data leaves any
     * previously stored value as it is.
     */
    void catchJumpUri(){
        try {
            Uri uri = getIntent().getData();
            if(uri!=null){
                String url = uri.toString();
                MMKV.defaultMMKV().encode(Conf.CKey.SCHEME_URI,url);
            }
        } catch (Exception e) {
            Timber.e(e.toString());
        }
    }

    /**
     * Only logs the URI's parts and stores nothing. For a URI with no port, getPort logs -1, and
     * getQueryParameter logs null when "success" is absent.
     */
    void doUri(){
        try {
            Uri uri = getIntent().getData();
            if(uri!=null){
                String url = uri.toString();
                Timber.i("url:" + url);
                Timber.i("url-test:" + Uri.parse(url).getScheme());
                Timber.i("scheme:" + uri.getScheme());
                Timber.i("host:" + uri.getHost());
                Timber.i("port:" + uri.getPort());
                Timber.i("path:" + uri.getPath());

                uri.getPathSegments();
                Timber.i("query:" + uri.getQuery());
                Timber.i("success:" + uri.getQueryParameter("success"));
            }

        } catch (Exception e) {
            Timber.e(e.toString());
        }
    }

}
