/*
 * Hosts the enterprise list fragment, obtained by route path, and turns typing in the search bar
 * into a delayed search on that fragment. Each text change replaces any queued search message on a
 * handler created in onCreate, so only text left unchanged for 500 ms reaches onSearch. The
 * handler's queue is emptied when the activity is destroyed.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.fragments.intel.EnterpriseListFragment;

public class EnterpriseListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    EnterpriseListFragment listFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_enterprise_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("选择企业名称");
        titleBar.setOnTitleBarListener(this);
        // The cast requires the route to resolve to an EnterpriseListFragment; replace then puts
        // it into containerFl.
        listFragment = (EnterpriseListFragment) ARouter.getInstance().build("/tsd/fragment/enterprise/list").navigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl, listFragment).commit();

        initHandler();
    }


    @OnTextChanged(value = R.id.searchBar, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence s) {
        // Text changes that arrive before initHandler has run are ignored.
        if (mHandler == null) {
            return;
        }
        // Debounce: drop a pending search before scheduling the new one
        mHandler.removeMessages(SEARCH_KEY);
        Message message = Message.obtain();
        // Trimmed, so for example "  abc " searches for "abc".
        message.obj = s.toString().trim();
        message.what = SEARCH_KEY;
        mHandler.sendMessageDelayed(message, 500);
    }

    private static final int SEARCH_KEY = 0x04C9;
    private Handler mHandler;

    void initHandler() {
        mHandler = new MSGHandler();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops any pending search so it cannot reach the fragment after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private class MSGHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_KEY:
                    if (listFragment != null) {
                        listFragment.onSearch((String) msg.obj);
                    }
                    break;
            }
        }
    }


}
