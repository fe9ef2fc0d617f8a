/*
 * Hosts the message list screen. onCreate sets the title bar, asks ARouter for the fragment at the
 * message-list path and puts it in the container. onResume then shows or hides a banner asking the
 * user to enable notifications. The banner stays hidden once notifications are on, or once the
 * user has closed it during this activity's life, because isClose is only ever set to true. Each
 * destroy posts a MessageEvent to the default EventBus.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.tools.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.notifyEnableLl)
    View notifyEnableLl;

    /**
     * Set only by the close icon and never reset, so later onResume calls keep a dismissed banner
     * hidden.
     */
    private boolean isClose;

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("消息中心");
        titleBar.setOnTitleBarListener(this);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/tsd/message/fragment/list").navigation();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFl, fragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean checkEnable = CommonUtil.checkNotifySetting(this);
        // Runs again on every resume. Example: notifications off and isClose false gives VISIBLE;
        // if either is true the banner is GONE. Returning from the settings page with
        // notifications enabled therefore hides it.
        notifyEnableLl.setVisibility(checkEnable || isClose ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Sent on every destroy, configuration changes included, carrying PUSH_MSG_FROM_UMENG for
        // any subscriber.
        EventBus.getDefault().post(new MessageEvent(Conf.Event.PUSH_MSG_FROM_UMENG));
        super.onDestroy();
    }

    @OnClick({R.id.toGoSetTv, R.id.messageCloseIv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toGoSetTv:
                // Leaves for the notification settings; the check in onResume runs again when the
                // user comes back.
                CommonUtil.goToSet(this);
                break;
            case R.id.messageCloseIv:
                if (notifyEnableLl != null) {
                    notifyEnableLl.setVisibility(View.GONE);
                }
                // Remembered so that the next onResume keeps the banner hidden even though
                // notifications are still off.
                isClose = true;
                break;
            default:
                break;
        }
    }
}
