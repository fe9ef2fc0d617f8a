/*
 * A select component whose picker is a separate enterprise list screen opened by route with
 * request code 100. When that screen returns result code 0x01, onActivityResult shows the chosen
 * enterprise name and keeps its id and code for getEnterpriseId and getEnterpriseCode, which stay
 * empty strings until then.
 */
package com.galrimex.zdh.views.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.TsdComp;

public class IntegratorCompView extends SelectCompView {
    private String enterpriseId = "";
    private String enterpriseCode = "";

    public IntegratorCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegratorCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IntegratorCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    @Override
    protected void showSelectDialog() {
        ARouter.getInstance().build("/tsd/enterprise/list").navigation((Activity) context,100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code, so any result delivered here with
        // code 0x01 is read as an enterprise choice.
        if (resultCode == 0x01) {//企业列表选择返回
            String enterpriseName = data.getStringExtra("enterpriseName");
            enterpriseId = data.getStringExtra("enterpriseId");
            enterpriseCode = data.getStringExtra("enterpriseCode");
            setValue(enterpriseName);
        }
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

}
