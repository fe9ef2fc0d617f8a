/*
 * Posts JOIN_STATE through the given activity and parses the reply with GTool into
 * JoinPerfectionResponse. It writes the join and jump flags into TsdCache before running the
 * callback.
 */
package com.galrimex.zdh.tools;

import com.galrimex.zdh.Conf;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.JoinPerfection;
import com.galrimex.zdh.data.response.JoinPerfectionResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.gson.GTool;

import timber.log.Timber;

/**
 * 登录后查询入驻状态（是否已入驻、是否已完善资料），存到TsdCache，调用方再据此决定是否打开完善资料页。
 */
public class JoinPerfectionTools {

    /**
     * 查询完成后回调；请求失败时缓存保持不变，同样回调，让登录流程走完。
     */
    public static void getJoinState(BaseActivity activity, Runnable callback) {
        activity.post(new RequestParams(Conf.URI.JOIN_STATE), new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                JoinPerfection data = ((JoinPerfectionResponse) response).getData();
                // A null data block leaves the cached flags as they were, but the callback still
                // runs.
                if (data != null) {
                    TsdCache.setPerfectionJoin(data.isJoin());
                    TsdCache.setPerfectionJump(data.isJump());
                }
                // The callback runs after the cache is written, so it can read the new flags.
                callback.run();
            }

            @Override
            protected void onNo(int code, String msg) {
                // A failure is only logged at info level, with its code and message.
                Timber.i("getJoinState failed: %d %s", code, msg);
                callback.run();
            }

            @Override
            protected TResponse parser(String json) {
                return GTool.get().fromJson(json, JoinPerfectionResponse.class);
            }
        });
    }
}
