/*
 * Hosts a titled list of receipt components for a feedback form; getFeedbackViews builds that
 * list, currently one required attachment component, and the caller hands it to setList so it
 * lands in subListV. checkMust, onActivityResult and setParamValue all walk subListV's children,
 * so they only see what setList added. The attachment component reports edits through onDraft,
 * which keeps them in a Feedback and writes it to TsdCache unless editing or republishing. Setters
 * return this for chaining.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Feedback;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.TsdCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 @description  回执情况
 */
public class FeedbackView extends BaseView implements BaseCompView.OnDraftChangedListener {
    boolean isRepublic,isEdit,isCache;
    LinearLayout titleLL;
    TextView purchaseTitleTv;
    TextView purchaseTitleTipsTv;
    SuperView subListV;
    /**
     * Feedback being drafted: set by getFeedbackViews, or loaded from CommonUtil.getSaveFeedback
     * by onDraft if still null when a draft arrives.
     */
    Feedback feedback;

    public FeedbackView(Context context) {
        super(context);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        titleLL = findViewById(R.id.titleLL);
        purchaseTitleTv = findViewById(R.id.purchaseTitleTv);
        purchaseTitleTipsTv = findViewById(R.id.purchaseTitleTipsTv);
        subListV = findViewById(R.id.subListV);
    }

    public FeedbackView hideTitleBar(){
        if (titleLL!=null){
            titleLL.setVisibility(View.GONE);
        }
        return this;
    }

    public FeedbackView setTitle(String title){
        if (purchaseTitleTv!=null){
            purchaseTitleTv.setText(title);
        }
        return this;
    }

    public FeedbackView setTitleTips(String tips){
        if (purchaseTitleTipsTv!=null){
            purchaseTitleTipsTv.setText(tips);
        }
        return this;
    }

    public FeedbackView setList(List<View> list){
        if (subListV!=null){
            subListV.addViews(list);
        }
        return this;
    }

    public FeedbackView setEditable(boolean isEdit){
        this.isEdit=isEdit;
        return this;
    }

    public FeedbackView setRepublic(boolean isRepublic){
        this.isRepublic=isRepublic;
        return this;
    }

    /**
     * Receives draft changes from the photo component and keeps them as the feedback draft (new
     * feedback only).
     */
    @Override
    public void onDraft(TsdComp.CompKey key, Object value) {
        // Editing or republishing existing feedback must not overwrite the saved draft, so those
        // modes return before touching the cache.
        if (isEdit || isRepublic) return;
        if (feedback == null) feedback = CommonUtil.getSaveFeedback();
        // Only ANY_FILE values are copied in, yet the cache is rewritten on every call whatever
        // the key.
        if (key == TsdComp.CompKey.ANY_FILE) feedback.setSuppFile((List<Supplement>) value);
        TsdCache.setFeedbackToCache(feedback);
    }

    public boolean isCache() {
        return isCache;
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_purchase_pub;
    }

    /**
     * 获取回执组件集合
     * @param feedback
     * @return
     */
    public List<View> getFeedbackViews(Feedback feedback) {
        this.feedback = feedback;

        List<View> list = new ArrayList<>();
        // The component is required and starts with the passed feedback's files, or none when
        // feedback is null; this view registers to receive its drafts.
        list.add(new PhotoCompView(getContext(), new TsdComp()
                .setHideTitle(true)
                .setMust(true)
                .setKey(TsdComp.CompKey.ANY_FILE)
                .setValue(feedback==null?null:feedback.getSuppFile())).hideTitleBar().setOnDraftChangedListener(this));
        return list;
    }

    /**
     * 检查必填项是否填写完整
     * @return
     */
    public boolean checkMust() {
        List<View> list = new ArrayList<>();
        // Reads the live children, so the check covers whatever setList actually added.
        for (int i = 0; i < subListV.getChildCount(); i++) {
            list.add(subListV.getChildAt(i));
        }
        return BaseCompView.checkValues(list);
    }

    /**
     * 图片选择回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (subListV==null||subListV.getChildCount()==0){
            return;
        }

        // Each BaseCompView child receives the result and decides itself whether it applies; other
        // views are skipped.
        for (int i = 0; i < subListV.getChildCount(); i++) {
            final View childView = subListV.getChildAt(i);
            if (childView instanceof BaseCompView) {
                ((BaseCompView) childView).onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    /**
     * 参数转换
     * @param map
     */
    public void setParamValue(Map<String, Object> map) {
        View childView;
        for (int i = 0; i < subListV.getChildCount(); i++) {
            childView = subListV.getChildAt(i);
            if (!(childView instanceof BaseCompView)) {
                continue;
            }
            if (((BaseCompView)childView).getKey() == TsdComp.CompKey.ANY_FILE) {
                StringBuilder builder=new StringBuilder();
                List<Supplement> list=(List<Supplement>) ((BaseCompView)childView).getValue();
                List<String> urls=new ArrayList<>();
                // A null or empty list leaves the builder empty, so "img" is put as an empty
                // string.
                if (list!=null&&list.size()!=0){
                    for (Supplement url:list){
                        // A comma goes before each URI once something is written: URIs a and b
                        // give "a,b".
                        if (!builder.toString().equals("")){
                            builder.append(",");
                        }
                        builder.append(url.getUri());
                    }
                }
                map.put("img",builder.toString());
            }
        }
    }
}
