/*
 * Base for form components. Its constructors inflate the layout named by getCompLayoutId into the
 * view itself and then call the onCreate hook. Value, key, required and enabled flags default to
 * the TsdComp passed in. checkValue and showTips form the validation pair that checkValues walks
 * in order. Draft changes reach an OnDraftChangedListener at once through saveDraft, or debounced
 * through a main-thread Handler in triggerDraftDelayed.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.tools.ToastUtil;

import java.util.List;

/**
 * 组件基类
 */
public abstract class BaseCompView extends FrameLayout implements IComp {

    /**
     * Created only after onCreate returns, so triggerDraftDelayed called from onCreate does
     * nothing.
     */
    protected Handler mHandler;
    public static final int UPDATE_DRAFT = 10201;
    protected OnDraftChangedListener listener;

    Context context;
    /**
     * Set only by the TsdComp constructor; it stays null with the attribute-set constructors.
     */
    protected TsdComp comp;

    public BaseCompView(Context context, TsdComp comp) {
        super(context);
        // Assigned before init so subclass onCreate code can read comp.
        this.comp = comp;
        init(context);
    }

    public BaseCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs inside the constructor, before subclass constructor bodies and field initializers; a
     * subclass field initializer would overwrite anything onCreate assigned.
     */
    void init(Context context) {
        this.context = context;
        // Inflating before onCreate lets subclasses look up their views there.
        setContentView(getCompLayoutId());
        onCreate();
        // On the main looper; the listener receives the key and value current when the message is
        // delivered, not when it was queued.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == UPDATE_DRAFT && listener != null) {
                    listener.onDraft(getKey(), getValue());
                }
            }
        };
    }

    protected void onCreate() {

    }

    protected abstract int getCompLayoutId();

    public void setContentView(int layoutResID) {
        // Inflating with a null root drops the layout root's own layout params; match_parent
        // params are applied instead.
        setContentView(LayoutInflater.from(context).inflate(layoutResID, null), null);
    }

    public void setContentView(View v) {
        setContentView(v, null);
    }

    public void setContentView(View v, FrameLayout.LayoutParams params) {
        // Clears earlier content so a later call replaces the layout rather than stacking a second
        // one.
        removeAllViews();
        if (v != null) {
            if (params == null) {
                params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addView(v, params);
        }
    }

    String check(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }


    void setGone(View view, boolean gone) {
        view.setVisibility(gone ? GONE : VISIBLE);
    }


    /**
     * True means invalid; the default treats the component as always valid.
     */
    @Override
    public boolean checkValue() {
        return false;
    }

    @Override
    public boolean isMust() {
        return comp.isMust();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public TsdComp.CompKey getKey() {
        return comp.getKey();
    }

    @Override
    public Object getValue() {
        return comp.getValue();
    }

    @Override
    public boolean isEnable() {
        return comp.isEnable();
    }

    @Override
    public void showTips(){
        ToastUtil.showToast(getContext(), comp.getTitle() + "不能为空");
    }

    public void showKeyboard() {

    }


    /**
     * Stops at the first component whose checkValue is true, shows its tips and returns true;
     * non-component views are skipped and an empty list returns false.
     */
    public static boolean checkValues(List<View> viewList) {
        for (View view : viewList) {
            if (view instanceof BaseCompView) {
                BaseCompView compView = (BaseCompView) view;
                if (compView.checkValue()) {
                    compView.showTips();
                    return true;
                }
            }
        }
        return false;
    }



    public BaseCompView setOnDraftChangedListener(OnDraftChangedListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Debounces: each call cancels the pending message and reposts it, e.g. calls at 0, 200 and
     * 400 ms give one onDraft at 900 ms.
     */
    protected void triggerDraftDelayed() {
        //触发延时处理
        if (mHandler != null) {
            mHandler.removeMessages(UPDATE_DRAFT);
            mHandler.sendEmptyMessageDelayed(UPDATE_DRAFT, 500);
        }

    }


    /**
     * Fires at once without cancelling an already queued delayed message, which still fires later.
     */
    protected void saveDraft() {
        //立刻处理
        if (listener != null) {
            listener.onDraft(getKey(), getValue());
        }
    }


    public interface OnDraftChangedListener {
        void onDraft(TsdComp.CompKey key, Object value);
    }

}
