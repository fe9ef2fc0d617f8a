/*
 * A grid of share targets that sends a web link built from ShareData to WeChat friends, WeChat
 * Moments or DingTalk, or copies the link. Tapping a cell first notifies any outside item
 * listener, then acts on the cell's position. The share SDK reports progress back to this view as
 * a toast per stage. On a successful share, postData sends the case id to the server, and on
 * success it broadcasts an EventBus event so others can update the share count. setShareData must
 * be called before a cell is tapped, and the hosting context must be a BaseActivity.
 */
package com.galrimex.zdh.views.components;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.GridMoreListAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.ShareData;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ShareView extends BaseView implements UMShareListener {

    private static final int SPAN_COUNT = 4;

    RecyclerView shareGridV;
    List<Option> mList;
    GridMoreListAdapter moreListAdapter;
    OnItemClickListener onItemClickListener;
    ShareData shareData;
    String caseId;

    public ShareView(Context context) {
        super(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        shareGridV = findViewById(R.id.shareGridV);
        // Four columns, so the four default options fit in a single row.
        shareGridV.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mList = new ArrayList<>();
        mList.add(new Option("微信好友", R.mipmap.tsd_share_wechat));
        mList.add(new Option("朋友圈", R.mipmap.tsd_share_circle));
        mList.add(new Option("钉钉", R.mipmap.tsd_ic_share_dingding));
        mList.add(new Option("复制链接", R.mipmap.tsd_share_copy_url));
        moreListAdapter = new GridMoreListAdapter(mList);
        shareGridV.setAdapter(moreListAdapter);
        // The action is picked by position alone, so after setOptions, cells 0 to 3 still share to
        // WeChat, Moments, DingTalk and copy, whatever their labels say. Other positions only
        // reach the outside listener.
        moreListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(adapter, view, position);
            switch (position) {
                case 0:
                    // The context is cast to Activity here, so the view must live in an Activity
                    // for these branches to work.
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(getUMWeb(shareData)).setCallback(this).share();
                    break;
                case 1:
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(getUMWeb(shareData)).setCallback(this).share();
                    break;
                case 2:
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.DINGTALK).withMedia(getUMWeb(shareData)).setCallback(this).share();
                    break;
                case 3:
                    StringUtils.copy(getContext(), shareData.getShareUrl());
                    ToastUtil.showToast(getContext().getApplicationContext(), "复制成功");
                    break;
            }
        });
    }

    /**
     * Builds the link card from the share URL, title and description. A non-zero icon resource id
     * takes priority for the thumbnail; otherwise getShareIcon supplies it.
     */
    UMWeb getUMWeb(ShareData shareData) {
        UMWeb umWeb = new UMWeb(shareData.getShareUrl());
        umWeb.setTitle(shareData.getShareTitle());
        if (shareData.getIcon() != 0)
            umWeb.setThumb(new UMImage(context, shareData.getIcon()));
        else umWeb.setThumb(new UMImage(context, shareData.getShareIcon()));
        umWeb.setDescription(shareData.getShareDesc());
        return umWeb;
    }

    public ShareView setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * A null or empty list leaves the current options unchanged. Otherwise it replaces the backing
     * list in place and refreshes the adapter that shares it.
     */
    public ShareView setOptions(List<Option> options) {
        if (options == null || options.size() == 0) return this;
        mList.clear();
        mList.addAll(options);
        moreListAdapter.notifyDataSetChanged();
        return this;
    }

    public ShareView setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ToastUtil.showToast(context, "分享中…");
    }

    /**
     * Only a successful share reports to the server; errors and cancels just show a toast.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast(context, "分享成功");
        postData();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast(context, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showToast(context, "取消分享");
    }

    public ShareView setCaseId(String caseId) {
        this.caseId = caseId;
        Timber.i("postData:setCaseId" + caseId);

        return this;
    }

    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    /**
     * Does nothing without a case id, so shares without setCaseId are never reported. A failed
     * request is ignored and no event is posted.
     */
    void postData() {
        Timber.i("postData:" + caseId);
        if (TextUtils.isEmpty(caseId)) return;
        RequestParams params = new RequestParams("v1/case/case-share");
        params.getJsonParams().put("caseId", caseId);
        // getUI casts the context to BaseActivity, which sends the JSON request.
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                // Sends the case id with the event so listeners can match it to the case whose
                // share count changed.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_CASE_SHARE_NUMBER, caseId));
            }

            @Override
            protected void onNo(int code, String des) {

            }
        });
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_share;
    }
}
