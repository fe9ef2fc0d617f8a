/*
 * A dismissible tip banner inflated from view_case_sample. Tapping the close icon records the
 * dismissal in TsdCache, passing the isCase flag, and hides the view. The setters return this for
 * chaining, but setText before onCreate has no effect because caseTipsTv is still null then.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.components.BaseView;

public class CaseSampleTipsView extends BaseView {
    TextView caseTipsTv;
    /**
     * Defaults to true. It is read only when close is tapped, so setCase may be called at any time
     * before that.
     */
    boolean isCase=true;

    public CaseSampleTipsView(Context context){
        super(context);
    }

    public CaseSampleTipsView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public CaseSampleTipsView(Context context, AttributeSet attributeSet, int pStyle){
        super(context, attributeSet, pStyle);
    }

    public CaseSampleTipsView setCase(boolean b) {
        isCase = b;
        return this;
    }

    protected void onCreate(){
        super.onCreate();
        caseTipsTv = (TextView)findViewById(R.id.caseTipsTv);
        findViewById(R.id.closeIv).setOnClickListener(v->{
            // The flag is read at tap time, so the value recorded is whatever setCase last set.
            TsdCache.setCaseTipsClose(isCase);
            setVisibility(GONE);
        });
    }

    public CaseSampleTipsView setText(String pStr){
        if(caseTipsTv != null){
            caseTipsTv.setText(pStr);
        }
        return this;
    }

    protected int getCompLayoutId(){
        return R.layout.view_case_sample;
    }
}
