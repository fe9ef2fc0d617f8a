/*
 * Selection field whose choices come from CommonUtil.showPurchasePubDialog, with the dialog's
 * option set chosen from the component's key.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.tools.CommonUtil;

public class PurchaseTypeCompView extends SelectCompView {

    public PurchaseTypeCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public PurchaseTypeCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseTypeCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showSelectDialog() {
        BaseActivity act = (BaseActivity) getContext();

        // A tapped option stores its title followed by its remark, with nothing appended when the
        // remark is empty; the other callback stores the dialog's value as given. The context must
        // be a BaseActivity.
        CommonUtil.showPurchasePubDialog(act, getType(), getValue().toString(),
                (popup, data, index) -> setValue(data.get(index).getTitle() + getSubTitle(data.get(index))),
                (dialog, value) -> setValue(value));

    }

    String getSubTitle(Option option){
        return TextUtils.isEmpty(option.getRemark()) ? "" : option.getRemark();
    }

    /**
     *  1 支付方式
     *  2 报价要求
     *  3 交易方式
     */
    private int getType() {
        // Keys ZFFS, BJYQ and JYFS map to 1, 2 and 3 as documented above, and every other key
        // gives 4.
        int type = 1;
        switch (getKey()){
            case ZFFS:
                type = 1;
                break;
            case BJYQ:
                type = 2;
                break;
            case JYFS:
                type = 3;
                break;
            default:
                type = 4;
                break;
        }
        return type;
    }
}
