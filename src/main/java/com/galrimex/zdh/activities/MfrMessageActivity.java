/*
 * Handles notification clicks delivered through the Umeng push click activity. onMessage logs the
 * extras and the "body" string, then starts TsdThirdLaunchActivity with a message-list deep-link
 * URI and finishes itself. isOtherUIExisting is a separate helper that scans running tasks for
 * another screen of this app.
 */
package com.galrimex.zdh.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;

import java.util.List;

import timber.log.Timber;

public class MfrMessageActivity extends UmengNotifyClickActivity {
    private static final String TAG = "MfrMessageActivity";

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Timber.i("bundle: " + bundle);
        }
        String body = intent.getStringExtra("body");
        Timber.i("body: " + body);
        Intent toIntent = new Intent(this, TsdThirdLaunchActivity.class);
        // Only the deep-link data goes to the launched activity; the extras and body are logged
        // but not forwarded.
        toIntent.setData(Uri.parse("jcx://project/message-list"));
        startActivity(toIntent);
        // Finishing removes this screen from the back stack once the launch activity is started.
        finish();
    }

    /**
     * 判断本应用是否已有其他界面在运行
     *
     * @param context 上下文
     * @return true 存在 / false 不存在
     */
    private boolean isOtherUIExisting(Context context) {
        // Scans up to 10 running tasks and skips any whose base activity is this class. The first
        // task whose base activity belongs to this package makes the result true.
        boolean isExist = false;
        try {
            String dstClsName = this.getClass().getName();
            String dstPackageName = this.getPackageName();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(10);
            int size = runningTaskInfoList.size();
            for (int i = 0; i < size; i++) {
                String clzName = runningTaskInfoList.get(i).baseActivity.getClassName();
                String pkgName = runningTaskInfoList.get(i).baseActivity.getPackageName();
                if (clzName.equals(dstClsName)) {
                    continue;
                }
                if (pkgName.equals(dstPackageName)) {
                    isExist = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }
}
